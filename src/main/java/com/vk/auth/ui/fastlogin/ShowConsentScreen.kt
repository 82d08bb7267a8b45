/*
 * Opens the consent screen with the selected user's avatar only in LoadedUsers state; in any other
 * state the url is null.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.ui.fastlogin.VkFastLoginState.LoadedUsers

internal class ShowConsentScreen(
    private val presenter: VkFastLoginPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showConsentScreen(
            url = (presenter.state as? LoadedUsers)?.selectedUser?.avatarUrl
        )
    }
}
