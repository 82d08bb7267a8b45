/*
 * Runs as a deferred callback that forwards its stored error to the presenter's phone-validation
 * error handler when invoked.
 */
package com.vk.auth.init.login

import com.vk.auth.commonerror.error.common.CommonApiError

internal class ValidatePhoneErrorAction(
    private val presenter: EnterLoginPresenter,
    private val error: CommonApiError,
) : Function0<Unit> {

    override fun invoke() {
        presenter.onValidatePhoneError(error)
    }

}
