package com.vk.superapp.browser.ui

import com.vk.superapp.core.utils.WebLogger

/**
 * Error handler that logs the throwable with WebLogger and then runs an optional follow-up
 * callback.
 */
private class LogErrorAndCallback(private val callback: (() -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        WebLogger.e(th)
        // When the callback is null, only the logging happens.
        callback?.invoke()
    }
}
