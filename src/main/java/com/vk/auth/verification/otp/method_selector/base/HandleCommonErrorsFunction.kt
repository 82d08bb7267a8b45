/*
 * Wraps the presenter's handleCommonErrors as a function object, so it can be passed wherever a
 * (CommonApiError) -> Unit callback is expected.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.commonerror.error.common.CommonApiError

internal class HandleCommonErrorsFunction(
    private val presenter: BaseCheckMethodSelectorPresenter<*>
) : (CommonApiError) -> Unit {

    override fun invoke(error: CommonApiError) {
        presenter.handleCommonErrors(error)
    }
}
