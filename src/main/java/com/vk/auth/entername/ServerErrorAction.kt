/*
 * Shows a server error's detail message on the view, but only for VK API execution errors that
 * carry a localized message; any other throwable is ignored.
 */
package com.vk.auth.entername

import com.vk.api.sdk.exceptions.VKApiExecutionException

internal class ServerErrorAction(
        private val throwable: Throwable,
        private val presenter: EnterProfilePresenter
) : () -> Unit {

    override fun invoke() {
        if (throwable is VKApiExecutionException && throwable.hasLocalizedMessage) {
            presenter.view?.showError(EnterProfileContract.ServerErrorType(throwable.detailMessage))
        }
    }

}
