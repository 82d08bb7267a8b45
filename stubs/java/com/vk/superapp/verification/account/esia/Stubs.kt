// Stand-in for VK's SDK (not served): the ESIA (Gosuslugi) verification presenter.
package com.vk.superapp.verification.account.esia

import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.verification.account.VkVerificationAccountContentState
import com.vk.superapp.verification.account.VkVerificationAccountTracker
import com.vk.superapp.verification.account.VkVerificationBasePresenter

/** Starts the ESIA OAuth; the stand-in has no ESIA service, so any outcome shows "not available". */
class VkVerificationByEsiaAccountPresenter(isVkIdFlow: Boolean) :
    VkVerificationBasePresenter(VkVerificationAccountTracker(isVkIdFlow, VkOAuthService.ESIA), isVkIdFlow) {

    private val statesFactory = VkVerificationEsiaStatesFactory()
    override var screenState: VkVerificationAccountContentState = VkVerificationAccountContentState.StubState

    override fun startFlow() {
        view?.openOAuth()
    }

    override fun oauthCode(code: String, codeVerifier: String?) = oauthError()

    override fun oauthError() = show(statesFactory.createNotAvailable())

    override fun onSecondaryButtonClick() {
        super.onSecondaryButtonClick()
        view?.close()
    }

    private fun show(state: VkVerificationAccountContentState) {
        tracker.onChangeScreen(screenState.statsScreen, state.statsScreen)
        screenState = state
        view?.updateContent(state)
    }
}
