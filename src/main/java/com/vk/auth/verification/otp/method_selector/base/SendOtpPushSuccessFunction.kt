/*
 * Adapts the presenter's onSendOtpPushSuccess into a (SendOtpResponse) -> Unit callback for a
 * successful push code send.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse

internal class SendOtpPushSuccessFunction(
    private val presenter: BaseCheckMethodSelectorPresenter<*>
) : (SendOtpResponse) -> Unit {

    override fun invoke(response: SendOtpResponse) {
        presenter.onSendOtpPushSuccess(response)
    }
}
