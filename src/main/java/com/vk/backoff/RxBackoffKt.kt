/*
 * Adds retry-with-backoff operators to RxJava Observable and Single. Every entry point ends in
 * retryWithBackoff(Backoff, ...), which passes retryWhen's error stream to flatMapWithBackoff. For
 * each upstream error, the handler either emits a timer, whose firing resubscribes the source, or
 * re-emits the error, which ends the stream. One Backoff object supplies every delay through
 * interval(), and a result of 0 means give up. Single is run as an Observable and converted back.
 */
package com.vk.backoff

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Retries observable with a backoff.
 */
fun <T : Any> Observable<T>.retryWithBackoff(
        algorithm: BackoffAlgorithm,
        maxRetryCount: Int = Int.MAX_VALUE,
        maxElapsedTimeMs: Long = Long.MAX_VALUE,
        filter: (Throwable) -> Boolean = { true },
        doOnRetry: (Throwable, Int) -> Unit = { _, _ -> },
        doOnAbort: (Throwable) -> Unit = {},
        intervalScheduler: Scheduler = Schedulers.computation()
): Observable<T> {
    // Wraps the algorithm and both limits in a new Backoff, so each call of this overload starts
    // from fresh Backoff state.
    return retryWithBackoff(
            Backoff(algorithm, maxRetryCount, maxElapsedTimeMs),
            filter,
            doOnRetry,
            doOnAbort,
            intervalScheduler
    )
}

/**
 * Retries observable with an exponential backoff.
 */
fun <T : Any> Observable<T>.retryWithExponentialBackoff(
        minIntervalMs: Long = 500L,
        maxIntervalMs: Long = 30000L,
        factor: Float = 1.5f,
        jitter: Float = 0.2f,
        maxRetryCount: Int = Int.MAX_VALUE,
        maxElapsedTimeMs: Long = Long.MAX_VALUE,
        filter: (Throwable) -> Boolean = { true },
        doOnRetry: (Throwable, Int) -> Unit = { _, _ -> },
        doOnAbort: (Throwable) -> Unit = {},
        intervalScheduler: Scheduler = Schedulers.computation()
): Observable<T> {
    // Builds an ExponentialAlgorithm from the four interval parameters and delegates to the
    // algorithm-based overload with the remaining arguments unchanged.
    return retryWithBackoff(
            ExponentialAlgorithm(minIntervalMs, maxIntervalMs, factor, jitter),
            maxRetryCount,
            maxElapsedTimeMs,
            filter,
            doOnRetry,
            doOnAbort,
            intervalScheduler
    )
}

private fun flatMapWithBackoff(
        filter: (Throwable) -> Boolean,
        backoff: Backoff,
        doOnRetry: (Throwable, Int) -> Unit,
        intervalScheduler: Scheduler,
        doOnAbort: (Throwable) -> Unit,
        observable: Observable<Throwable>
): ObservableSource<*> {

    // Emits a timer for the next retry, or the error when retrying is not allowed or exhausted
    val invokeHandler: (Throwable) -> Observable<*> = { throwable ->
        if (!filter(throwable)) {
            // Errors rejected by filter are passed on as they are, so retryWhen terminates with
            // them without consulting backoff, and neither callback runs.
            Observable.error<Any>(throwable)
        } else {
            val interval = backoff.interval()
            // A zero interval tells this handler that retrying is not allowed, and the error is
            // passed on; any other value is used as the delay in milliseconds.
            if (interval != 0L) {
                // retryCount is read after interval() has been called, so doOnRetry sees the count
                // as it stands after that call.
                doOnRetry(throwable, backoff.retryCount)
                // The timer emits a single item after the delay, and retryWhen treats that item as
                // the signal to resubscribe the source.
                Observable.timer(interval, TimeUnit.MILLISECONDS, intervalScheduler)
            } else {
                doOnAbort(throwable)
                Observable.error<Any>(throwable)
            }
        }
    }
    return observable.flatMap { invokeHandler(it) }
}

/**
 * Retries observable with a backoff.
 */
fun <T : Any> Observable<T>.retryWithBackoff(
        backoff: Backoff,
        filter: (Throwable) -> Boolean = { true },
        doOnRetry: (Throwable, Int) -> Unit = { _, _ -> },
        doOnAbort: (Throwable) -> Unit = {},
        intervalScheduler: Scheduler = Schedulers.computation()
): Observable<T> {
    // retryWhen sends every upstream error into the handler. The same Backoff instance serves all
    // of these retries, and any other subscription given that instance.
    return this.retryWhen { flatMapWithBackoff(filter, backoff, doOnRetry, intervalScheduler, doOnAbort, it) }
}

/**
 * Retries single with an exponential backoff.
 */
fun <T : Any> Single<T>.retryWithExponentialBackoff(
        minIntervalMs: Long = 500L,
        maxIntervalMs: Long = 30000L,
        factor: Float = 1.5f,
        jitter: Float = 0.2f,
        maxRetryCount: Int = Int.MAX_VALUE,
        maxElapsedTimeMs: Long = Long.MAX_VALUE,
        filter: (Throwable) -> Boolean = { true },
        doOnRetry: (Throwable, Int) -> Unit = { _, _ -> },
        doOnAbort: (Throwable) -> Unit = {},
        intervalScheduler: Scheduler = Schedulers.computation()
): Single<T> {
    // After the Observable has retried, singleOrError turns it back into a Single: it yields the
    // one success value or passes on the final error.
    return this.toObservable()
            .retryWithExponentialBackoff(
                    minIntervalMs,
                    maxIntervalMs,
                    factor,
                    jitter,
                    maxRetryCount,
                    maxElapsedTimeMs,
                    filter,
                    doOnRetry,
                    doOnAbort,
                    intervalScheduler
            )
            .singleOrError()
}
