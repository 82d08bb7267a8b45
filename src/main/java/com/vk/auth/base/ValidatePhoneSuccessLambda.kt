/*
 * Reports a successful phone validation to the presenter's statSender, ignoring the result's
 * contents.
 */
package com.vk.auth.base

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

internal class ValidatePhoneSuccessLambda(
    private val presenter: BaseAuthPresenter<*>
) : (VkAuthValidatePhoneResult) -> Unit {

    override fun invoke(result: VkAuthValidatePhoneResult) {
        presenter.statSender.onValidatePhoneSuccess()
    }
}
