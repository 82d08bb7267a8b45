/*
 * Runs an account verification flow through the Tinkoff OAuth service as a state machine of screen
 * states. startFlow opens OAuth, and the returned code is exchanged by getSessionInfo for session
 * data kept in oauthInfo, after which openCheckUserActionAfterOAuth is called. When
 * checkUserActionSuccess delivers a token, the presenter either syncs data at once or shows a
 * mismatch screen where the buttons choose between syncing and linking. Every screen change goes
 * through setScreenState, which reports the old and new screen to the tracker before updating the
 * view. Request errors are mapped by API error code to result screens, or otherwise shown as a
 * detailed error.
 */
package com.vk.superapp.verification.account.tinkoff

import android.net.Uri
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.serviceName
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.verification.account.DI
import com.vk.superapp.verification.account.VkVerificationAccountContentState
import com.vk.superapp.verification.account.VkVerificationAccountTracker
import com.vk.superapp.verification.account.VkVerificationBasePresenter
import com.vk.superapp.verification.account.VkVerificationOAuthInfo
import io.reactivex.rxjava3.core.Single

class VkVerificationByTinkoffAccountPresenter :
    VkVerificationBasePresenter(VkVerificationAccountTracker(true, VkOAuthService.TINKOFF)) {

    /**
     * A getter, not a stored value, so it always reads the latest state written by setScreenState.
     */
    override val screenState: VkVerificationAccountContentState get() = currentScreenState
    private val statesFactory by lazy { VkVerificationTinkoffStatesFactory() }

    private var oauthInfo: VkVerificationOAuthInfo? = null
    private val tinkoffServiceName = VkOAuthService.TINKOFF.serviceName.toString()
    /**
     * Starts as the stub state, so the first tracker report in setScreenState names the stub's
     * statsScreen as the previous screen.
     */
    private var currentScreenState: VkVerificationAccountContentState = stubState()

    override fun checkUserActionSuccess(cuaToken: String) {
        super.checkUserActionSuccess(cuaToken)
        // Kept so that linkAccount and syncData can call the API instead of reopening the check.
        this.cuaToken = cuaToken
        val info = oauthInfo
        // Without session info from OAuth there is nothing to sync or link, so only the stub
        // screen is shown.
        if (info == null) {
            setScreenState(VkVerificationAccountContentState.StubState)
            return
        }
        // An empty migration list means there is nothing to reconcile, so data is synced right
        // away; a list of two items instead yields a DataNotMatch screen listing both.
        if (info.migrationItems.isEmpty()) {
            syncData()
        } else {
            setScreenState(statesFactory.createDataNotMatch(info.migrationItems))
        }
    }

    override fun oauthCode(code: String, codeVerifier: String?) {
        getSessionInfo(code, codeVerifier)
    }

    override fun oauthError() {
        setScreenState(statesFactory.createNotAvailable())
    }

    fun setScreenState(value: VkVerificationAccountContentState) {
        // The tracker must get the old screen before the field is overwritten; in the other order
        // it would report the new screen as both previous and next.
        tracker.onChangeScreen(currentScreenState.statsScreen, value.statsScreen)
        currentScreenState = value
        view?.updateContent(value)
    }

    override fun startFlow() {
        view?.openOAuth()
    }

    override fun onPrimaryButtonClick() {
        super.onPrimaryButtonClick()
        when (val screenState = screenState) {
            is VkVerificationAccountContentState.SuccessfulAccountVerification -> view?.close()
            is VkVerificationAccountContentState.SuccessfulConnect -> {
                // Any non-null oauthInfo leads to DataNotMatch, even with an empty item list; only
                // a missing oauthInfo closes the view.
                oauthInfo?.migrationItems?.let {
                    setScreenState(statesFactory.createDataNotMatch(it))
                } ?: run {
                    view?.close()
                }
            }
            is VkVerificationAccountContentState.DataNotMatch -> syncData()
            is VkVerificationAccountContentState.LinkedToAnotherAccount -> {
                view?.openUri(Uri.parse(DI.SUPPORT_LINK))
            }
            else -> VKCLogger.e("Impossible action. There was a call to onPrimaryButtonClick for $screenState")
        }
    }

    override fun onSecondaryButtonClick() {
        super.onSecondaryButtonClick()
        // On DataNotMatch the secondary button links without syncing; the listed result screens
        // just close.
        when (val screenState = screenState) {
            is VkVerificationAccountContentState.DataNotMatch -> linkAccount()
            is VkVerificationAccountContentState.SuccessfulConnect,
            is VkVerificationAccountContentState.NotVerified,
            is VkVerificationAccountContentState.LinkedToAnotherAccount,
            is VkVerificationAccountContentState.NotAvailable -> view?.close()
            else -> VKCLogger.e("Impossible action. There was a call to onSecondaryButtonClick for $screenState")
        }
    }

    /**
     * On success, oauthInfo is rebuilt with needOAuthLink set to true, and the full name falls
     * back to an empty string when absent. Failures go to processTinkoffError, and the
     * subscription is tied to compositeDisposable.
     */
    private fun getSessionInfo(code: String, codeVerifier: String?) {
        superappApi
            .accountVerification
            .getSessionInfo(code, codeVerifier, tinkoffServiceName)
            .wrapProgress()
            .subscribe({ r ->
                oauthInfo = VkVerificationOAuthInfo(
                    needOAuthLink = true,
                    sid = r.sid,
                    serviceUserName = mapper.getUserName(r.verificationUser),
                    vkUserName = superappAuth.getFullName() ?: "",
                    migrationItems = mapper.mapToMigrationData(
                        r.verificationUser,
                        r.vkUserDiff
                    )
                )
                openCheckUserActionAfterOAuth()
            }, {
                processTinkoffError(it)
            })
            .addTo(compositeDisposable)
    }

    private fun linkAccount() {
        // With no token yet, the user-action check is opened again and no request is made.
        val cuaToken = this.cuaToken ?: run {
            openCheckUserAction()
            return
        }
        val needOAuthLink = oauthInfo?.needOAuthLink
        val sid = oauthInfo?.sid
        // Three cases: a link is needed and sid exists, so createLink is called; a link is needed
        // but sid is missing, so an error reaches the generic branch of processTinkoffError;
        // otherwise nothing is requested and the result counts as success.
        val observable = if (needOAuthLink == true && sid != null) {
            superappApi.accountVerification.createLink(
                sid = sid,
                cuaToken = cuaToken,
                provider = tinkoffServiceName
            )
        } else if (needOAuthLink == true && sid == null) {
            Single.error(NullPointerException("Sid must not be null"))
        } else {
            Single.just(true)
        }
        observable
            .wrapProgress()
            .subscribe({
                // The result is marked successful before the screen moves to SuccessfulConnect.
                view?.setResultSuccess()
                setScreenState(statesFactory.createSuccessfulConnect())
            }, {
                processTinkoffError(it)
            })
            .addTo(compositeDisposable)
    }

    private fun syncData() {
        val cuaToken = this.cuaToken ?: run {
            openCheckUserAction()
            return
        }
        // A missing oauthInfo counts as no OAuth link being needed.
        val needOAuthLink = oauthInfo?.needOAuthLink ?: false
        val sid = oauthInfo?.sid
        val observable = if (needOAuthLink && sid != null) {
            superappApi.accountVerification.linkWithVerify(
                sid = sid,
                cuaToken = cuaToken,
                provider = tinkoffServiceName
            )
        } else if (needOAuthLink && sid == null) {
            Single.error(NullPointerException("Sid must not be null"))
        } else {
            // Without the link flag, linkWithVerify is still called, with sid falling back to an
            // empty string when absent.
            superappApi.accountVerification.linkWithVerify(
                sid = sid ?: "",
                cuaToken = cuaToken,
                provider = tinkoffServiceName
            )
        }
        observable
            .wrapProgress()
            .subscribe({
                view?.setResultSuccess()
                setScreenState(VkVerificationAccountContentState.SuccessfulAccountVerification)
            }, {
                processTinkoffError(it)
            })
            .addTo(compositeDisposable)
    }

    private fun processTinkoffError(e: Throwable) {
        // Errors that are not API execution errors give a null code and fall to the else branch.
        // For example, 8206 shows LinkedToAnotherAccount, while 8202, 8203 and 8209 all show
        // NotVerified.
        val code = (e as? VKApiExecutionException)?.code
        when(code) {
            KATE_TINKOFF_ACCOUNT_NOT_VERIFIED -> setScreenState(statesFactory.createNotVerified())
            KATE_TINKOFF_ACCOUNT_IS_BUSY -> setScreenState(statesFactory.createLinkedToAnotherAccount())
            KATE_TINKOFF_ACCOUNT_NOT_AVAILABLE,
            KATE_TINKOFF_ACCOUNT_NOT_VERIFIED2 -> setScreenState(statesFactory.createNotVerified())
            else -> showError(VkAuthErrorsUtils.getDetailedError(AuthLibBridge.appContext, e, true))
        }
    }

    private fun stubState() = VkVerificationAccountContentState.StubState

    /**
     * API error codes that processTinkoffError compares with VKApiExecutionException.code.
     */
    companion object {
        private const val KATE_TINKOFF_ACCOUNT_IS_BUSY = 8206
        private const val KATE_TINKOFF_ACCOUNT_NOT_AVAILABLE = 8209
        private const val KATE_TINKOFF_ACCOUNT_NOT_VERIFIED = 8202
        private const val KATE_TINKOFF_ACCOUNT_NOT_VERIFIED2 = 8203
    }
}
