package com.vk.core.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs upstream work on the subscriber scheduler and delivers results on the observer scheduler.
 * By default that is RxJava's io pool for the work and the Android main thread for callbacks, so
 * UI updates need no extra hop.
 */
fun <T : Any> Observable<T>.applyDefaultSchedulers(
    subscriber: Scheduler = Schedulers.io(),
    observer: Scheduler = AndroidSchedulers.mainThread()
): Observable<T> {
    // subscribeOn only picks where the subscription starts, while observeOn moves everything
    // downstream of it. Operators chained after this call therefore run on the observer thread,
    // not the io thread.
    return subscribeOn(subscriber).observeOn(observer)
}

fun <T : Any> Single<T>.applyDefaultSchedulers(
    subscriber: Scheduler = Schedulers.io(),
    observer: Scheduler = AndroidSchedulers.mainThread()
): Single<T> {
    return subscribeOn(subscriber).observeOn(observer)
}

fun Completable.applyDefaultSchedulers(
    subscriber: Scheduler = Schedulers.io(),
    observer: Scheduler = AndroidSchedulers.mainThread()
): Completable {
    return subscribeOn(subscriber).observeOn(observer)
}
