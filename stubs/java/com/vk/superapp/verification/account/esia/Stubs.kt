// Stand-in for VK's SDK (not served): the ESIA (Gosuslugi) verification presenter.
package com.vk.superapp.verification.account.esia

import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.serviceName
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.verification.account.VkVerificationAccountContentState
import com.vk.superapp.verification.account.VkVerificationAccountTracker
import com.vk.superapp.verification.account.VkVerificationBasePresenter

/**
 * Verifies the account through ESIA (Gosuslugi): the OAuth code opens a session of the account verification
 * API, the user's action is checked, then the differing fields are shown (if any) and the account is
 * linked with verification.
 */
class VkVerificationByEsiaAccountPresenter(isVkIdFlow: Boolean) :
    VkVerificationBasePresenter(VkVerificationAccountTracker(isVkIdFlow, VkOAuthService.ESIA), isVkIdFlow) {

    private val statesFactory = VkVerificationEsiaStatesFactory()
    private val provider = VkOAuthService.ESIA.serviceName.toString()
    private var sid: String? = null
    private var migrationItems: List<VkVerificationAccountContentState.MigrationData> = emptyList()
    override var screenState: VkVerificationAccountContentState = VkVerificationAccountContentState.StubState

    override fun startFlow() {
        view?.openOAuth()
    }

    override fun oauthCode(code: String, codeVerifier: String?) {
        superappApi.accountVerification
            .getSessionInfo(code, codeVerifier, provider)
            .wrapProgress()
            .subscribe({ info ->
                sid = info.sid
                migrationItems = mapper.mapToMigrationData(info.verificationUser, info.vkUserDiff)
                openCheckUserActionAfterOAuth()
            }, ::onError)
            .addTo(compositeDisposable)
    }

    override fun oauthError() = show(statesFactory.createNotAvailable())

    override fun checkUserActionSuccess(cuaToken: String) {
        super.checkUserActionSuccess(cuaToken)
        this.cuaToken = cuaToken
        if (migrationItems.isEmpty()) linkWithVerify() else show(statesFactory.createDataNotMatch(migrationItems))
    }

    override fun onPrimaryButtonClick() {
        super.onPrimaryButtonClick()
        if (screenState is VkVerificationAccountContentState.DataNotMatch) linkWithVerify() else view?.close()
    }

    override fun onSecondaryButtonClick() {
        super.onSecondaryButtonClick()
        view?.close()
    }

    private fun linkWithVerify() {
        val cuaToken = cuaToken ?: return openCheckUserAction()
        val sid = sid ?: return show(statesFactory.createNotAvailable())
        superappApi.accountVerification
            .linkWithVerify(sid = sid, cuaToken = cuaToken, provider = provider)
            .wrapProgress()
            .subscribe({
                view?.setResultSuccess()
                show(VkVerificationAccountContentState.SuccessfulAccountVerification)
            }, ::onError)
            .addTo(compositeDisposable)
    }

    private fun onError(e: Throwable) = showError(VkAuthErrorsUtils.getDetailedError(AuthLibBridge.appContext, e, true))

    private fun show(state: VkVerificationAccountContentState) {
        tracker.onChangeScreen(screenState.statsScreen, state.statsScreen)
        screenState = state
        view?.updateContent(state)
    }
}
