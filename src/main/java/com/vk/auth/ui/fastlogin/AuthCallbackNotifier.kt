/*
 * Function object that reports one captured AuthResult, through onAuth, to whichever AuthCallback
 * it is invoked with.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback

internal class AuthCallbackNotifier(
    private val result: AuthResult
) : Function1<AuthCallback, Unit> {
    override fun invoke(callback: AuthCallback) {
        callback.onAuth(result)
    }
}
