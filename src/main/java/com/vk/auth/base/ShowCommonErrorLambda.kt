/*
 * Shows a common API error, handing show a block that forwards the wrapped error to
 * presenter.showValidatePhoneError.
 */
package com.vk.auth.base

import com.vk.auth.commonerror.error.common.CommonApiError

internal class ShowCommonErrorLambda(
    private val presenter: BaseAuthPresenter<*>
) : (CommonApiError) -> Unit {

    override fun invoke(commonError: CommonApiError) {
        val e = commonError.error
        commonError.show {
            presenter.showValidatePhoneError(e)
        }
    }
}
