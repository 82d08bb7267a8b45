// Stand-in for VK's SDK (not served): the Sber ID verification presenter.
package com.vk.superapp.verification.account.sber

import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.verification.account.VkVerificationAccountContentState
import com.vk.superapp.verification.account.VkVerificationAccountTracker
import com.vk.superapp.verification.account.VkVerificationBasePresenter

/** Starts the Sber OAuth; the stand-in has no Sber service, so any outcome shows "not available". */
class VkVerificationBySberAccountPresenter :
    VkVerificationBasePresenter(VkVerificationAccountTracker(true, VkOAuthService.SBER)) {

    private val statesFactory = VkVerificationSberStatesFactory()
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
