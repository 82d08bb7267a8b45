/*
 * Deferred action that, when invoked, makes the presenter use the credentials captured at
 * construction, with the presenter deciding what follows.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.api.dto.auth.VkAuthCredentials

internal class FastLoginUseCredentials(
    private val presenter: VkFastLoginPresenter,
    private val credentials: VkAuthCredentials
) : Function0<Unit> {
    override fun invoke() = presenter.useCredentials(credentials)
}
