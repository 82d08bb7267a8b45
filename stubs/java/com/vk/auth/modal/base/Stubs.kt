// Stand-in for VK SDK classes not in the tree (package com.vk.auth.modal.base): called members only.
package com.vk.auth.modal.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.ui.consent.ConsentScreenInfo
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.api.dto.qr.ModalAuthFlowType

typealias AuthParams = ModalAuthOpenerInterface.AuthParams
typealias AuthOpenCallback = ModalAuthOpenerInterface.AuthOpenCallback

/** What the sign-in confirmation sheet shows: the service, the device asking and the account. */
class ModalAuthInfo(
    val flowType: ModalAuthFlowType,
    val code: String,
    val authId: String,
    val clientName: String,
    val domain: String,
    val browserName: String,
    val browserLocation: String,
    val browserLocationMapUrl: String?,
    val deviceIp: String,
    val userFirstName: String,
    val userAvatarUrl: String?,
    val phone: String,
    val userBrowserName: String,
    val isClientOfficial: Boolean,
    val consentScreenInfo: ConsentScreenInfo,
    val external: Boolean,
) {
    val authCode: String get() = code
    val serviceName: String get() = clientName
    val serviceDomain: String get() = domain
    val isOfficialApp: Boolean get() = isClientOfficial
    val deviceName: String get() = browserName
    val locationAuthName: String get() = browserLocation
    val scopeScreenInfo: ConsentScreenInfo? get() = consentScreenInfo
    val userName: String get() = userFirstName
    val userAvatar: String? get() = userAvatarUrl
    val userPhone: String get() = phone
}

interface ModalAuthContract {
    interface View {
        fun renderState(state: State)
        fun closeModal()
    }

    interface Presenter<V : View> {
        fun initData(info: ModalAuthInfo)
        fun onAllowAuth()
        fun onDestroy()
    }

    sealed class State {
        object Loading : State()

        class Normal(
            val userName: String,
            val userAvatarUrl: String?,
            val userPhone: String,
            val cardsList: List<InfoCell>,
            val authCode: String,
            val authId: String,
            val serviceDomain: String,
            val browserName: String,
            val appId: Int?,
        ) : State()
    }

    sealed class InfoCell {
        class InfoDomainCell(val serviceType: String, val serviceName: String, val serviceDomain: String, val iconRes: Int) : InfoCell()

        class InfoAuthCell(
            val deviceType: String,
            val deviceTypeName: String,
            val iconRes: Int,
            val locationAction: ModalAuthLocationAction? = null,
        ) : InfoCell()

        class InfoScopeCell(
            val auth_scope: String,
            val scopeNames: List<String>,
            val iconRes: Int,
            val authScopeAction: ModalAuthScopeAction,
        ) : InfoCell()
    }
}

/** A tap on the sign-in location card: the sheet that would show the map is not in the tree. */
class ModalAuthLocationAction(private val presenter: ModalAuthPresenter<*>, private val info: ModalAuthInfo) : () -> Unit {
    override fun invoke() = Unit
}

/** A tap on the scopes card: the consent sheet that would list them is not in the tree. */
class ModalAuthScopeAction(private val presenter: ModalAuthPresenter<*>) : () -> Unit {
    override fun invoke() = Unit
}

/** Shows a failed sign-in confirmation: the request's error, or the error text as a toast. */
object ModalAuthErrorHandler {
    fun handleModalAuthError(
        context: Context,
        error: Throwable,
        authId: String?,
        eventScreen: EventScreen? = null,
        appId: String? = null,
        commonError: CommonApiError? = null,
    ) {
        if (commonError != null) {
            commonError.show { toast(context, error) }
        } else {
            toast(context, error)
        }
    }

    private fun toast(context: Context, error: Throwable) {
        Toast.makeText(context, error.message ?: context.getString(com.vk.auth.common.R.string.vk_common_error), Toast.LENGTH_SHORT).show()
    }
}

/** The activity that hosts the sign-in confirmation sheet; the sheet is not in the tree, so it closes. */
class ModalAuthHostActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    companion object {
        private const val KEY_AUTH_ID = "auth_id"

        fun getLaunchIntent(context: Context, info: ModalAuthInfo): Intent =
            Intent(context, ModalAuthHostActivity::class.java).putExtra(KEY_AUTH_ID, info.authId)

        fun getCloseIntent(context: Context): Intent =
            Intent(context, ModalAuthHostActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
