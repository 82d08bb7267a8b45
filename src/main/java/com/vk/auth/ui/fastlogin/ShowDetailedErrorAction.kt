/*
 * When invoked, shows the captured error on the presenter's view as detailed text built by
 * VkAuthErrorsUtils, the same as ShowDetailedError.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.utils.VkAuthErrorsUtils

internal class ShowDetailedErrorAction(
    private val presenter: VkFastLoginPresenter,
    private val error: Throwable
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showError(VkAuthErrorsUtils.getDetailedError(presenter.context, error))
    }
}
