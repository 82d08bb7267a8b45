/*
 * Wraps the global VKHost setting with persistence and listeners. Construction restores any saved
 * host, and set updates VKHost, saves the host and notifies each listener in order.
 */
package com.vk.superapp.api.host

import android.content.Context
import com.vk.api.sdk.VKHost

class SuperappVkHost(context: Context) {

    private val storage = SuperappVkHostStorage().also {
        it.init(context)

        val loaded = it.load()
        if (loaded != null) {
            VKHost.setHost(loaded)
        }
    }

    private val listeners = mutableListOf<(String) -> Unit>()

    fun addChangeListener(listener: (String) -> Unit) {
        listeners += listener
        // A new listener receives the current host immediately.
        listener.invoke(get())
    }

    fun get(): String {
        return VKHost.getHost()
    }

    fun removeChangeListener(listener: (String) -> Unit) {
        listeners -= listener
    }

    fun set(host: String) {
        VKHost.setHost(host)
        storage.save(host)
        for (listener in listeners) {
            listener.invoke(host)
        }
    }
}
