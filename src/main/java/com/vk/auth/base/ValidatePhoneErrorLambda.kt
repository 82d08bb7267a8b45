/*
 * Reports a phone validation failure to the presenter's statSender; the error is not shown.
 */
package com.vk.auth.base

internal class ValidatePhoneErrorLambda(
    private val presenter: BaseAuthPresenter<*>
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        presenter.statSender.onValidatePhoneError(e)
    }
}
