/*
 * Runs as a deferred callback that shows the incorrect-phone state for an API error with code
 * 1000, and otherwise passes the prepared common error to the presenter's general error handling.
 */
package com.vk.auth.init.login

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.error.common.CommonApiError

internal class IncorrectPhoneErrorAction(
    private val throwable: Throwable,
    private val presenter: EnterLoginPresenter,
    private val error: CommonApiError,
) : Function0<Unit> {

    override fun invoke() {
        if (throwable is VKApiExecutionException && throwable.code == 1000) {
            presenter.view?.showIncorrectPhone()
        } else {
            presenter.handleError(error)
        }
    }

}
