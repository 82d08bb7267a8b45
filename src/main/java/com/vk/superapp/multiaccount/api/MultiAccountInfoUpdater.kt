/*
 * Passes each change given to updateCounter to every registered listener on the caller's thread;
 * copy-on-write storage lets listeners change mid-dispatch.
 */
package com.vk.superapp.multiaccount.api

import java.util.concurrent.CopyOnWriteArrayList

class MultiAccountInfoUpdater {

    private val listeners = CopyOnWriteArrayList<MultiAccountInfoListener>()

    fun addListener(listener: MultiAccountInfoListener) {
        // Duplicates are kept, so a listener added twice is called twice.
        listeners += listener
    }

    fun removeListener(listener: MultiAccountInfoListener) {
        listeners -= listener
    }

    fun updateCounter(info: MultiAccountInfoChange) {
        listeners.forEach {
            it.onUpdate(info)
        }
    }
}
