/*
 * Forwards an AuthResult to the silent auth handler's callback.onSuccess, reading that callback
 * only at invocation.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.api.models.AuthResult

internal class AuthSuccessForward(
    private val handler: VkSilentAuthHandler
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        handler.callback.onSuccess(result)
    }
}
