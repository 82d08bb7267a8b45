/*
 * Deferred action that turns the captured Throwable into a detailed message with VkAuthErrorsUtils
 * and shows it in the presenter's view.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.utils.VkAuthErrorsUtils

internal class ShowDetailedError(
    private val presenter: VkFastLoginPresenter,
    private val error: Throwable
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showError(VkAuthErrorsUtils.getDetailedError(presenter.context, error))
    }
}
