// Stand-in for VK's SDK (not served): account verification screen states, tracker and OAuth info.
package com.vk.superapp.verification.account

import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.serviceName
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.VKCLogger

/**
 * What the verification sheet shows: title, subtitle, button texts (null hides a button), icon and
 * the name the tracker reports the screen under.
 */
sealed class VkVerificationAccountContentState(
    val titleResId: Int,
    val subtitleResId: Int,
    val primaryButtonTextId: Int?,
    val secondaryButtonTextId: Int?,
    val iconId: Int,
    val iconAttrColorId: Int?,
    val statsScreen: String,
) {
    /** Nothing shown yet: the presenter starts its flow. */
    object StubState : VkVerificationAccountContentState(0, 0, null, null, 0, null, "stub")

    class ConnectRequest(val vkidAccountName: String, val esiaAccountName: String) : VkVerificationAccountContentState(
        R.string.vk_verification_account_connect_request_title, 0, R.string.vk_ok,
        R.string.vk_service_validation_confirmation_cancel, R.drawable.vk_icon_user_circle_outline_56, R.attr.vk_accent, "connect_request",
    )

    class DataNotMatch(subtitleResId: Int, syncTextId: Int, val migrationItems: List<MigrationData>) :
        VkVerificationAccountContentState(
            R.string.vk_verification_account_data_not_match_title, subtitleResId, syncTextId,
            R.string.vk_verification_account_link_only, R.drawable.vk_icon_info_outline_56, R.attr.vk_accent, "data_not_match",
        )

    class DataWillChange(val migrationItems: List<MigrationData>) : VkVerificationAccountContentState(
        R.string.vk_verification_account_data_will_change, 0, R.string.vk_ok,
        R.string.vk_service_validation_confirmation_cancel, R.drawable.vk_icon_info_outline_56, R.attr.vk_accent, "data_will_change",
    )

    object SuccessfulAccountVerification : VkVerificationAccountContentState(
        R.string.vk_verification_account_verified, 0, R.string.vk_ok, null,
        R.drawable.vk_icon_check_circle_on_24, null, "successful_verification",
    )

    class SuccessfulConnect(titleResId: Int, subtitleResId: Int) : VkVerificationAccountContentState(
        titleResId, subtitleResId, R.string.vk_ok, R.string.vk_verification_account_close,
        R.drawable.vk_icon_check_circle_on_24, null, "successful_connect",
    )

    class NotAvailable(titleResId: Int) : VkVerificationAccountContentState(
        titleResId, 0, null, R.string.vk_verification_account_close,
        R.drawable.vk_icon_globe_cross_outline_56, R.attr.vk_icon_secondary, "not_available",
    )

    class NotVerified(titleResId: Int, primaryButtonTextId: Int?) : VkVerificationAccountContentState(
        titleResId, 0, primaryButtonTextId, R.string.vk_verification_account_close,
        R.drawable.vk_icon_error_outline_56, R.attr.vk_icon_secondary, "not_verified",
    )

    class LinkedToAnotherAccount(titleResId: Int) : VkVerificationAccountContentState(
        titleResId, 0, R.string.vk_auth_sign_up_account_unavailable_go_to_support, R.string.vk_verification_account_close,
        R.drawable.vk_icon_error_outline_56, R.attr.vk_dynamic_red, "linked_to_another_account",
    )

    /** One field that the sync changes: its VK value, label and the service's value. */
    class MigrationData(val oldValue: String, val labelResId: Int, val newValue: String, val type: String) {
        /** Shown in place of an empty old value. */
        val defaultOldValueResId: Int get() = labelResId
    }

    /** The states whose texts depend on the service. */
    interface ServiceStatesFactory {
        fun createSuccessfulConnect(): SuccessfulConnect
        fun createNotAvailable(): NotAvailable
        fun createNotVerified(): NotVerified
        fun createLinkedToAnotherAccount(): LinkedToAnotherAccount
        fun createDataNotMatch(migrationItems: List<MigrationData>): DataNotMatch
    }
}

/** What the OAuth step of a service gave: the link session and the fields to sync. */
class VkVerificationOAuthInfo(
    val needOAuthLink: Boolean,
    val sid: String?,
    val serviceUserName: String,
    val vkUserName: String,
    val migrationItems: List<VkVerificationAccountContentState.MigrationData>,
)

/** Logs the steps of the verification sheet; the stand-in sends no stat events. */
class VkVerificationAccountTracker(private val isVkIdFlow: Boolean, private val service: Any) {
    fun startFlow() = log("start")
    fun endFlow(screen: String) = log("end on $screen")
    fun onChangeScreen(from: String, to: String) = log("$from -> $to")
    fun onNavigationIconClick(state: VkVerificationAccountContentState) = log("back on ${state.statsScreen}")
    fun onPrimaryButtonClick(state: VkVerificationAccountContentState) = log("primary on ${state.statsScreen}")
    fun onSecondaryButtonClick(state: VkVerificationAccountContentState) = log("secondary on ${state.statsScreen}")
    fun onCloseCua() = log("user action checked")
    fun onOpenCuaAfterOAuth() = log("user action check after OAuth")

    private fun log(step: String) = VKCLogger.d("verification $service (vk id flow $isVkIdFlow): $step")
}

/**
 * Verifies the account through an OAuth service (ESIA, Sber ID): the OAuth code opens a session of the
 * account verification API, the user's action is checked, then the differing fields are shown (if any)
 * and the account is linked with verification.
 */
open class VkVerificationByOAuthAccountPresenter(
    service: VkOAuthService,
    private val statesFactory: VkVerificationAccountContentState.ServiceStatesFactory,
    isVkIdFlow: Boolean = true,
) : VkVerificationBasePresenter(VkVerificationAccountTracker(isVkIdFlow, service), isVkIdFlow) {

    private val provider = service.serviceName.toString()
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
