/*
 * Passes phone-validation failures to the stat sender, and does nothing when no sender is given.
 */
package com.vk.auth.handlers

import com.vk.auth.main.AuthStatSender

internal class ValidatePhoneErrorAction(
    private val sender: AuthStatSender?,
) : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        sender?.onValidatePhoneError(th)
    }
}
