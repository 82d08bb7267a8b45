/*
 * Adapts the presenter's onSendOtpEmailSuccess into a (SendOtpResponse) -> Unit callback for a
 * successful email code send.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse

internal class SendOtpEmailSuccessFunction(
    private val presenter: BaseCheckMethodSelectorPresenter<*>
) : (SendOtpResponse) -> Unit {

    override fun invoke(response: SendOtpResponse) {
        presenter.onSendOtpEmailSuccess(response)
    }
}
