/*
 * Throwable handler that only logs the error through VKCLogger and rethrows nothing.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.core.utils.VKCLogger

internal object LogThrowable : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        VKCLogger.e(error)
    }
}
