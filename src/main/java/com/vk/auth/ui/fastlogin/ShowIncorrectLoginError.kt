/*
 * Parameterless callback telling the presenter's view to show its incorrect-login error.
 */
package com.vk.auth.ui.fastlogin

internal class ShowIncorrectLoginError(
    private val presenter: VkFastLoginPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showIncorrectLoginError()
    }
}
