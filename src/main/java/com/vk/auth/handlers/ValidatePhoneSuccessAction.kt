/*
 * Reports a successful phone validation to the stat sender if one exists, and ignores the result
 * value itself.
 */
package com.vk.auth.handlers

import com.vk.auth.main.AuthStatSender
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

internal class ValidatePhoneSuccessAction(
    private val sender: AuthStatSender?,
) : (VkAuthValidatePhoneResult) -> Unit {
    override fun invoke(result: VkAuthValidatePhoneResult) {
        sender?.onValidatePhoneSuccess()
    }
}
