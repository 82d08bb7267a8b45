/*
 * Shows a toast with the network load error string, resolved through the presenter's context at
 * invocation time.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.client.R

internal class ShowNetworkErrorToast(
    private val presenter: VkFastLoginPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showErrorToast(presenter.context.getString(R.string.vk_auth_load_network_error))
    }
}
