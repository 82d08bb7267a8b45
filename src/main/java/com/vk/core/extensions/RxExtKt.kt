/*
 * Extension helpers around RxJava 3 that tie disposal to a CompositeDisposable, an Android
 * lifecycle or a view detach, filter streams by type, pull a first value out synchronously, reduce
 * numbers over a time window, wrap plain values into Maybe, Observable or Single, and show a
 * delayed progress dialog while a Single, Completable or Observable runs. The three wrapProgress
 * variants follow one pattern: on subscribe they hand the disposable to a ProgressDialogController
 * and call show with the delay, and their terminal and dispose callbacks call dismiss. The
 * subscribeSuccess variants route errors to logThrowable.
 */
package com.vk.core.extensions

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.vk.core.annotation.DangerousApi
import com.vk.core.extensions.rxoperators.ObservableErrorWindowTimed
import com.vk.extensions.R
import com.vk.log.L
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.internal.observers.BlockingObserver
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Context
import java.util.concurrent.Future
import java.util.concurrent.LinkedTransferQueue
import java.util.concurrent.TimeUnit

/**
 * Disposing the composite cancels the future with interruption, and the wrapper reports itself
 * disposed once the future is cancelled or done, so a finished task counts as disposed.
 */
fun Future<*>.bind(disposable: CompositeDisposable) {
    val future = this
    disposable.add(object : Disposable {
        override fun dispose() {
            future.cancel(true)
        }

        override fun isDisposed(): Boolean {
            return future.isCancelled || future.isDone
        }
    })
}

/**
 * Blocks for the first item; any failure, including the NoSuchElementException an empty source
 * throws, yields null.
 */
fun <T : Any> Observable<T>.blockingGetWithNull(): T? {
    try {
        return blockingFirst()
    } catch (t: Throwable) {
        return null
    }
}

/**
 * An already destroyed owner gets an immediate dispose, since a new observer would never see
 * ON_DESTROY; the receiver is returned for chaining.
 */
fun <D : Disposable> D.disposeOnDestroy(lifecycleOwner: LifecycleOwner): D {
    if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver() { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY)
                dispose()
        })
    } else {
        dispose()
    }
    return this
}

/**
 * The listener removes itself on the first detach so it disposes once; attach events are ignored.
 */
fun Disposable.disposeOnDetach(view: View): Disposable {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)
            dispose()
        }

        override fun onViewAttachedToWindow(v: View) {
        }

    })
    return this
}

/**
 * Casts the whole filtered stream unchecked, unlike filterIsInstance below, which casts each item
 * in map.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any> Observable<*>.filterIsInstanceOf(): Observable<T> {
    return filter { it is T } as Observable<T>
}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any> Observable<*>.filterIsInstance(): Observable<T> {
    return filter { data ->
        data is T
    }.map {
        it as T
    }
}

/**
 * An item passes if it is an instance of at least one class; with no classes, any() is false and
 * every item is dropped.
 */
fun <T : Any> Observable<T>.filterIsInstanceOf(vararg instances: Class<*>): Observable<T> {
    return filter {
        instances.any { i -> i.isInstance(it) }
    }
}

/**
 * Peeks right after subscribe without waiting, so only a value queued synchronously during
 * subscribe is returned; an empty queue or an entry that is not a T gives null through the safe
 * cast.
 */
@DangerousApi("Some observable sources still may be blocking, like Observable.defer()")
fun <T : Any> ObservableSource<out T>.getOrNull(): T? {
    val queue = LinkedTransferQueue<Any?>()
    this.subscribe(BlockingObserver(queue))
    return queue.peek() as? T
}

fun Disposable?.isAlive() = this != null && !isDisposed

internal fun logThrowable(t: Throwable) {
    L.e(t)
}

/**
 * A null composite or null disposable is skipped, so with a null composite the disposable is
 * simply not tracked.
 */
operator fun CompositeDisposable?.plusAssign(disposable: Disposable?) {
    if (disposable != null) {
        this?.add(disposable)
    }
}

/**
 * Reduces values with timeout interval. Impt: first value does not go through reducer function.
 */
fun <N : Number> Observable<N>.reduce(
    timeout: Long,
    unit: TimeUnit,
    reducer: (Double, N) -> Double
): Observable<Double> {
    // These counters live in the closures and are shared by every subscriber of the returned
    // stream.
    var lastTime = 0L
    var avgValue = 0.0
    var mapValue = 0.0
    // Example with timeout 1 s: 2 at start passes (lastTime 0) and emits 2; 4 at +100 ms restarts
    // avg at 4 and is skipped; 6 at +200 ms gives reducer(4,6), skipped; 8 at +1100 ms folds in
    // and emits. An average that reduces to exactly 0.0 also restarts from the raw value.
    return filter { newValue ->
        avgValue = if (avgValue != 0.0) {
            reducer(avgValue, newValue).toDouble()
        } else {
            newValue.toDouble()
        }
        val skip = SystemClock.uptimeMillis() - lastTime < unit.toMillis(timeout)
        if (!skip) {
            lastTime = SystemClock.uptimeMillis()
            mapValue = avgValue
            avgValue = 0.0
        }
        !skip
    }.map { mapValue }
}

fun Disposable?.safeDispose() {
    this?.dispose()
}

/**
 * SerialDisposable.set disposes whatever it held before.
 */
fun Disposable.setTo(serialDisposable: SerialDisposable) {
    serialDisposable.set(this)
}

/**
 * Errors are logged instead of reaching the RxJava global error handler.
 */
fun <T : Any> Observable<T>.subscribeSuccess(consumer: (T) -> Unit): Disposable =
    subscribe({ consumer(it) }, ::logThrowable)

/**
 * A null receiver becomes an empty Maybe.
 */
fun <T : Any> T?.toMaybe(): Maybe<T> = this?.let { Maybe.just(it) } ?: Maybe.empty()

fun <T : Any> T.toObservable() = Observable.just(this)

fun <T : Any> T.toSingle() = Single.just(this)

/**
 * Wrapping with onAssembly lets global RxJava assembly hooks see the new operator.
 */
fun <T : Any> Observable<T>.windowError(
    duration: Long,
    timeUnit: TimeUnit,
    scheduler: Scheduler = Schedulers.computation()
): Observable<T> = RxJavaPlugins.onAssembly(
    ObservableErrorWindowTimed(this, duration, timeUnit, scheduler)
)

@JvmOverloads
fun <T : Any> Single<T>.wrapProgress(
    context: Context?,
    delay: Long = 300,
    @StringRes strRes: Int = R.string.rx_loading,
    cancelable: Boolean = true,
    cancelByClick: Boolean = false
): Single<T> {
    // Without a resolvable activity the source is returned unchanged and no dialog appears.
    val activity = context?.toActivitySafe() ?: return this
    val handler = Handler(Looper.getMainLooper())
    val dialogHolder = ProgressDialogController(
        activity,
        handler,
        strRes,
        cancelable,
        cancelByClick
    )
    // The controller gets the subscription's disposable before show is called with the delay.
    return doOnSubscribe {
        dialogHolder.setDisposable(it)
        dialogHolder.show(delay)
    }.doOnSuccess {
        dialogHolder.dismiss()
    }.doOnError {
        dialogHolder.dismiss()
    }.doOnDispose {
        dialogHolder.dismiss()
    }
}


fun Disposable.bind(composite: CompositeDisposable): Disposable {
    composite.add(this)
    return this
}

fun <T : Any> Single<T>.subscribeSuccess(consumer: (T) -> Unit): Disposable =
    subscribe({ consumer(it) }, ::logThrowable)

fun Completable.subscribeSuccess(consumer: () -> Unit): Disposable =
    subscribe({ consumer() }, ::logThrowable)

@JvmOverloads
fun Completable.wrapProgress(
    context: Context?,
    delay: Long = 300,
    @StringRes strRes: Int = R.string.rx_loading,
    cancelable: Boolean = true,
    cancelByClick: Boolean = false
): Completable {
    val activity = context?.toActivitySafe() ?: return this
    val handler = Handler(Looper.getMainLooper())
    val dialogHolder = ProgressDialogController(
        activity,
        handler,
        strRes,
        cancelable,
        cancelByClick
    )
    // dismiss is reached from doOnComplete or doOnError and again from doOnTerminate, so it can
    // run twice for one subscription.
    return doOnSubscribe {
        dialogHolder.setDisposable(it)
        dialogHolder.show(delay)
    }.doOnComplete {
        dialogHolder.dismiss()
    }.doOnError {
        dialogHolder.dismiss()
    }.doOnDispose {
        dialogHolder.dismiss()
    }.doOnTerminate {
        dialogHolder.dismiss()
    }
}

@JvmOverloads
fun <T : Any> Observable<T>.wrapProgress(
    context: Context?,
    delay: Long = 300,
    @StringRes strRes: Int = R.string.rx_loading,
    cancelable: Boolean = true,
    cancelByClick: Boolean = false
): Observable<T> {
    val activity = context?.toActivitySafe() ?: return this
    val handler = Handler(Looper.getMainLooper())
    val dialogHolder = ProgressDialogController(
        activity,
        handler,
        strRes,
        cancelable,
        cancelByClick
    )
    // Nothing dismisses on onNext, so the dialog stays up for the whole stream until complete,
    // error or dispose.
    return doOnSubscribe {
        dialogHolder.setDisposable(it)
        dialogHolder.show(delay)
    }.doOnComplete {
        dialogHolder.dismiss()
    }.doOnError {
        dialogHolder.dismiss()
    }.doOnDispose {
        dialogHolder.dismiss()
    }
}
