/*
 * Wraps an observable source so that items and completion pass straight through, while an error is
 * held back until a fixed window has passed since subscription. Each subscription gets its own
 * ErrorWindowTimed observer with a dedicated scheduler worker. onSubscribe records the start time,
 * and onError schedules the delayed delivery on that worker. The worker also serves as the
 * disposed flag: completion, delivered errors and dispose all end by disposing it.
 */
package com.vk.core.extensions.rxoperators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ObservableErrorWindowTimed<T : Any>(
    private val source: ObservableSource<T>,
    private val window: Long,
    private val timeUnit: TimeUnit,
    private val scheduler: Scheduler
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(
            ErrorWindowTimed(observer, window, timeUnit, scheduler.createWorker())
        )
    }

    private class ErrorWindowTimed<T : Any>(
        val downstream: Observer<in T>,
        delay: Long,
        timeUnit: TimeUnit,
        val worker: Scheduler.Worker
    ) : Observer<T>,
        Disposable {

        /**
         * Converted once per subscription, so a window of 2 SECONDS becomes 2000 and all later
         * arithmetic is in milliseconds.
         */
        private val delayMillis = timeUnit.toMillis(delay)
        private val startTime = AtomicLong()
        private val upstream = AtomicReference<Disposable>()

        /**
         * Disposing the worker also cancels an error delivery that is still pending.
         */
        override fun dispose() {
            upstream.get()?.dispose()
            worker.dispose()
        }

        /**
         * The state is read from the worker alone, so this also reports true after completion or
         * after an error has been delivered.
         */
        override fun isDisposed(): Boolean {
            return worker.isDisposed
        }

        override fun onComplete() {
            worker.dispose()
            downstream.onComplete()
        }

        /**
         * For example, with a 5000 ms window and an error 2000 ms after subscription, the delay is
         * 5000 - 2000 = 3000 ms. An error at 7000 ms gives -2000, which is clamped to 0, so
         * delivery is scheduled at once.
         */
        override fun onError(e: Throwable) {
            // The error is delivered no earlier than the window has passed since subscription
            worker.schedule(
                OnError(e),
                (delayMillis - (System.currentTimeMillis() - startTime.get())).coerceAtLeast(0L),
                TimeUnit.MILLISECONDS,
            )
        }

        override fun onNext(t: T) {
            downstream.onNext(t)
        }

        override fun onSubscribe(d: Disposable) {
            startTime.set(System.currentTimeMillis())
            // validate refuses a second Disposable when upstream is already set, keeping a single
            // upstream per observer.
            if (DisposableHelper.validate(upstream.get(), d)) {
                upstream.set(d)
                // Downstream receives this wrapper rather than the upstream Disposable, so its
                // dispose reaches both upstream and the worker.
                downstream.onSubscribe(this)
            }
        }

        inner class OnError(
            val throwable: Throwable,
        ) : Runnable {
            override fun run() {
                try {
                    downstream.onError(throwable)
                } finally {
                    // In finally, so the worker is released even if the downstream onError throws.
                    worker.dispose()
                }
            }
        }
    }
}
