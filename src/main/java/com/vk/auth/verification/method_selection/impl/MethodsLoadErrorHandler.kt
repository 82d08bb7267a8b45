/*
 * Reacts to a failed method load by storing the API error as the presenter's state and then
 * telling the view.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.commonerror.error.common.CommonApiError

internal class MethodsLoadErrorHandler(
    private val presenter: MethodSelectorPresenter,
): (CommonApiError) -> Unit {
    override fun invoke(commonApiError: CommonApiError) {
        presenter.setState(MethodSelectorContract.State.Error(commonApiError))
        // With no view attached, only the state is updated.
        presenter.view?.onVerificationMethodsError()
    }
}
