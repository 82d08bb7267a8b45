/*
 * Rx extensions deliver every signal on the main thread, and switch threads only when a signal
 * arrives off the main looper. Each one materializes the stream into notifications and rebuilds a
 * one-item stream for each notification. It applies observeOn only when needed, then
 * dematerializes back into the original stream type.
 */
package com.vk.core.extensions

import android.os.Looper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * True only when the calling thread's looper is the main one; a thread with no looper yields null
 * and compares false.
 */
private val isMainThread: Boolean
    get() = Looper.getMainLooper() == Looper.myLooper()

fun <T : Any> Observable<T>.observeOnMainIfNot(mainScheduler: Scheduler = AndroidSchedulers.mainThread()): Observable<T> =
    materialize().flatMap { result ->
        Observable.just(result)
            .run { if (isMainThread) this else observeOn(mainScheduler) }
            .dematerialize { it }
    }

fun <T : Any> Single<T>.observeOnMainIfNot(mainScheduler: Scheduler = AndroidSchedulers.mainThread()): Single<T> =
    materialize().flatMap { result ->
        Single.just(result)
            .run { if (isMainThread) this else observeOn(mainScheduler) }
            .dematerialize { it }
            .toSingle()
    }

fun <T : Any> Maybe<T>.observeOnMainIfNot(mainScheduler: Scheduler = AndroidSchedulers.mainThread()): Maybe<T> =
    materialize().flatMapMaybe { result ->
        Maybe.just(result)
            .run { if (isMainThread) this else observeOn(mainScheduler) }
            .dematerialize { it }
    }

/**
 * Completable has no items, so materialize carries only completion or error; ignoreElement turns
 * the rebuilt Single back into a Completable.
 */
fun Completable.observeOnMainIfNot(mainScheduler: Scheduler = AndroidSchedulers.mainThread()): Completable =
    materialize<Any>().flatMapCompletable { result ->
        Single.just(result)
            .run { if (isMainThread) this else observeOn(mainScheduler) }
            .dematerialize { it }
            .ignoreElement()
    }
