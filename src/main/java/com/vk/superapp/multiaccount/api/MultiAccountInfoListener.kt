/*
 * Receives each change that MultiAccountInfoUpdater passes to its listeners.
 */
package com.vk.superapp.multiaccount.api

interface MultiAccountInfoListener {
    fun onUpdate(info: MultiAccountInfoChange)
}
