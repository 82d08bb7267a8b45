/*
 * Runs as a deferred callback: an API error with code 104 shows the incorrect-email state, other
 * API errors show their detail message, and other throwables do nothing.
 */
package com.vk.auth.init.login

import com.vk.api.sdk.exceptions.VKApiExecutionException

internal class EmailErrorAction(
    private val throwable: Throwable,
    private val presenter: EnterLoginPresenter,
) : Function0<Unit> {
    
    override fun invoke() {
        if (throwable is VKApiExecutionException && throwable.code == 104) {
            presenter.view?.showIncorrectEmail()
        } else if (throwable is VKApiExecutionException) {
            presenter.view?.showErrorMessage(throwable.detailMessage)
        }
    }

}
