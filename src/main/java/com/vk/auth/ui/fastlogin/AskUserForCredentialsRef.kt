/*
 * Wraps the presenter's askUserForCredentials as a plain function value, so credentials can be
 * handed to any lambda-typed callback.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.api.dto.auth.VkAuthCredentials

internal class AskUserForCredentialsRef(
    private val presenter: VkFastLoginPresenter
) : (VkAuthCredentials) -> Unit {
    override fun invoke(credentials: VkAuthCredentials) {
        presenter.askUserForCredentials(credentials)
    }
}
