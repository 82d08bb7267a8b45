/*
 * Parameterless callback that forwards to the handler's callback.onAuthProcessError, reading that
 * callback when invoked.
 */
package com.vk.auth.ui.fastlogin

internal class AuthProcessErrorForward(
    private val handler: VkSilentAuthHandler
) : Function0<Unit> {
    override fun invoke() {
        handler.callback.onAuthProcessError()
    }
}
