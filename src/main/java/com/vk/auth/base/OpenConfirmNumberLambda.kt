/*
 * Function object that, given a phone validation result, opens the confirm-number step on the
 * presenter for the phone fixed at construction.
 */
package com.vk.auth.base

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

internal class OpenConfirmNumberLambda(
    private val presenter: BaseAuthPresenter<*>,
    private val phone: String
) : (VkAuthValidatePhoneResult) -> Unit {

    override fun invoke(result: VkAuthValidatePhoneResult) {
        presenter.openConfirmNumber(phone, result)
    }

}
