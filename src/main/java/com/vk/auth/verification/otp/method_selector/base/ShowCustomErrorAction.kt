/*
 * A no-argument callback that turns the captured throwable into a detailed error text and shows it
 * on the presenter's view.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.utils.VkAuthErrorsUtils

internal class ShowCustomErrorAction(
    private val presenter: BaseCheckMethodSelectorPresenter<CheckMethodSelectorContract.CheckView>,
    private val throwable: Throwable
) : () -> Unit {

    override fun invoke() {
        // The positional true is isNetworkError; if the view is detached, nothing is shown.
        presenter.view?.showCustomError(VkAuthErrorsUtils.getDetailedError(presenter.appContext, throwable).text, true)
    }
}
