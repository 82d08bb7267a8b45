/*
 * Forwards a successful verification-methods response to the presenter, so that presenter method
 * can be passed wherever a plain function callback is expected.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse

internal class OnLoadVerificationMethodsSuccess(
    private val presenter: MethodSelectorPresenter
): (EcosystemGetVerificationMethodsResponse) -> Unit {

    override fun invoke(response: EcosystemGetVerificationMethodsResponse) {
        presenter.onLoadVerificationMethodsSuccess(response)
    }
}
