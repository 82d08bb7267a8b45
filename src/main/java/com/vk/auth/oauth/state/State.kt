/*
 * Contract for a readable, updatable value that notifies its subscribed listeners of changes.
 */
package com.vk.auth.oauth.state

interface State<T> {

    fun get(): T

    fun update(newValue: T)

    fun subscribe(subscription: (T) -> Unit)

    fun subscribeAndGet(subscription: (T) -> Unit)

    fun unsubscribe(subscription: (T) -> Unit)
}
