/*
 * Logs a throwable's message through VKCLogger as an AuthHelper error, and can be passed directly
 * wherever a Throwable callback is expected.
 */
package com.vk.auth

import com.vk.superapp.core.utils.VKCLogger

private object AuthErrorLogger : Function1<Throwable, Unit> {
    fun log(throwable: Throwable) {
        VKCLogger.e("Error in AuthHelper: ${throwable.message}")
    }

    override fun invoke(p1: Throwable) {
        log(throwable = p1)
    }
}
