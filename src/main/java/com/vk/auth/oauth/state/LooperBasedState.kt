/*
 * Keeps a value whose updates and subscription changes are posted to the given looper, so they
 * apply in order on that looper's thread. Reads are direct and can miss updates that are still
 * queued.
 */
package com.vk.auth.oauth.state

import android.os.Handler
import android.os.Looper
import kotlin.properties.Delegates

/**
 * Implementation of [State] base on looper that is passed to constructor.
 */
class LooperBasedState<T>(initialValue: T, looper: Looper) : State<T> {

    private val handler = Handler(looper)
    private val subscriptions = hashSetOf<(T) -> Unit>()

    /**
     * Listeners run on the looper thread right after the new value is stored.
     */
    private var value by Delegates.observable(initialValue) { _, old, new ->
        if (old != new) subscriptions.forEach { it(new) }
    }

    override fun get(): T {
        return value
    }

    override fun update(newValue: T) {
        handler.post { value = newValue }
    }

    override fun subscribe(subscription: (T) -> Unit) {
        handler.post { subscriptions.add(subscription) }
    }

    override fun subscribeAndGet(subscription: (T) -> Unit) {
        handler.post {
            // Only a newly added listener receives the current value; adding the same function
            // again does nothing.
            if (subscriptions.add(subscription)) subscription.invoke(value)
        }
    }

    override fun unsubscribe(subscription: (T) -> Unit) {
        handler.post { subscriptions.remove(subscription) }
    }

    companion object {
        /**
         * Creates a state bound to the main looper.
         */
        fun <T> main(initialValue: T): LooperBasedState<T> {
            return LooperBasedState(initialValue, Looper.getMainLooper())
        }
    }
}
