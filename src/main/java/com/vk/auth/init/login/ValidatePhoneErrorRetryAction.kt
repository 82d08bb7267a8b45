/*
 * Invoking it passes the stored error to the presenter's phone-validation error handler, just as
 * the non-retry action does.
 */
package com.vk.auth.init.login

import com.vk.auth.commonerror.error.common.CommonApiError

internal class ValidatePhoneErrorRetryAction(
    private val presenter: EnterLoginPresenter,
    private val error: CommonApiError,
) : Function0<Unit> {

    override fun invoke() {
        presenter.onValidatePhoneError(error)
    }

}
