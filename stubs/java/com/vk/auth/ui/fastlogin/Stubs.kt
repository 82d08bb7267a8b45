// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.fastlogin): called members only.
package com.vk.auth.ui.fastlogin

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.delegates.validatephone.VkValidatePhoneContract
import com.vk.auth.delegates.validatephone.VkValidatePhoneDelegate
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.VkAuthPhone
import com.vk.auth.validation.AuthAfterPhoneConfirmation
import com.vk.silentauth.client.StandInVkAccount
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.VK
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.dto.account.ProfileShortInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

/**
 * Signs a silent user in: the user's token becomes the access token, which is saved with the
 * user's profile, and every auth callback gets the result.
 */
class VkSilentAuthHandler(
    private val activity: FragmentActivity?,
    internal val callback: VkSilentAuthHandlerCallback,
) {
    var migrationCallback: VkcMigrationCallback? = null

    fun authUser(user: SilentAuthInfo, authMetaInfo: VkAuthMetaInfo): Disposable {
        val disposable = CompositeDisposable()
        val auth = Observable.fromCallable { signIn(user) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        SilentAuthObservableConsumer(this, user, authMetaInfo, disposable).invoke(auth)
        return disposable
    }

    internal fun subscribe(
        info: SilentAuthInfo,
        observable: Observable<*>,
        metaInfo: VkAuthMetaInfo,
        disposable: CompositeDisposable,
    ) {
        val context: Context = activity ?: VkClientAuthLib.appContext
        val auth = observable.cast(AuthResult::class.java)
        disposable.add(
            callback.wrapProgress(context, auth).subscribe(
                { result ->
                    AuthSuccessForward(this).invoke(result)
                    AuthLib.forEachCallback(AuthCallbackNotifier(result))
                },
                { error ->
                    val message = error.message.orEmpty()
                    val commonError = CommonApiError(error)
                    if (error is IOException) {
                        callback.onNetworkError(error, message, commonError)
                    } else {
                        callback.onCommonError(error, message, commonError)
                    }
                },
            )
        )
    }

    /**
     * Unlike the SDK, which trades the silent token for an access token through a VK API request,
     * this stub makes no request: the silent token itself becomes the access token, with no secret
     * and an expiry of 0, and it is saved with the user's profile at once, on the io thread that
     * authUser subscribes on.
     */
    private fun signIn(user: SilentAuthInfo): AuthResult {
        val result = AuthResult(
            token = user.token,
            secret = null,
            userId = user.userId,
            expiresInSec = 0,
            createdMs = System.currentTimeMillis(),
        )
        VK.setCredentials(result.uid, result.accessToken, result.secret, result.expiresIn, result.createdMs, true)
        VkClientAuthLib.clientStorage.saveProfileInfo(
            ProfileShortInfo(
                firstName = user.firstName,
                lastName = user.lastName,
                phone = user.phone,
                photo200 = user.avatar,
            )
        )
        return result
    }

    /** What the screen that started the sign-in does around it. */
    abstract class VkSilentAuthHandlerCallback {
        open fun wrapProgress(context: Context, observable: Observable<AuthResult>): Observable<AuthResult> = observable

        open fun onSuccess(authResult: AuthResult) = Unit

        open fun reloadUser() = Unit

        open fun onAuthProcessError() = Unit

        open fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, errorTitleResId: Int) = Unit

        open fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError) = Unit

        open fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError) = Unit

        open fun onShowProgress() = Unit

        open fun onHideProgress() = Unit
    }

    /** Told when a signed-in OK user is moved to a VK account. */
    interface VkcMigrationCallback {
        /** The migration needs the account's password, asked for under [sid]. */
        fun onPasswordRequired(sid: String) = Unit
    }
}

/** The fast login sheet as its presenter sees it. */
interface VkFastLoginView {
    fun setChooseCountryEnable(enabled: Boolean)
    fun showConsentScreen(url: String?)
    fun showContinueButtonProgress(show: Boolean)
    fun showError(error: VkAuthErrorsUtils.VkError)
    fun showErrorToast(message: String)
    fun showIncorrectLoginError()
}

/** What the fast login sheet shows: the users found, or the login field. */
sealed class VkFastLoginState {
    data class LoadedUsers(val users: List<SilentAuthInfo>, val selectedUser: SilentAuthInfo?) : VkFastLoginState()

    data class EnterLogin(val phone: VkAuthPhone? = null, val canSkip: Boolean = false) : VkFastLoginState()
}

/** Drives the fast login sheet: the users to sign in with, or the login the user types. */
class VkFastLoginPresenter(val context: Context, val view: VkFastLoginView) {
    var state: VkFastLoginState = VkFastLoginState.EnterLogin()
    var country: Country = Country.DEFAULT
    var sid: String? = null
    var metaInfo: VkAuthMetaInfo? = null
    val disposables = CompositeDisposable()

    val validatePhoneDelegate = VkValidatePhoneDelegate(
        object : VkValidatePhoneContract.View {
            override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate =
                DefaultCommonApiErrorViewDelegate(context)

            override fun showErrorDialog(message: String) = view.showErrorToast(message)

            override fun showErrorToast(message: String) = view.showErrorToast(message)

            override fun showProgress(show: Boolean) = view.showContinueButtonProgress(show)
        },
        object : AuthAfterPhoneConfirmation {
            override fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo) = Unit
        },
    )

    /** A stored login and password cannot sign in the stand-in account; the login field stays. */
    fun askUserForCredentials(credentials: VkAuthCredentials) = useCredentials(credentials)

    fun useCredentials(credentials: VkAuthCredentials) {
        view.showIncorrectLoginError()
    }

    fun onPhoneSelected(phone: String) {
        state = VkFastLoginState.EnterLogin(VkAuthPhone(country, phone), canSkip = true)
        updateLoginState()
    }

    fun updateLoginState() {
        view.setChooseCountryEnable(true)
    }
}

/** The fast login sheet: continues as the first user found, or as the stand-in's own account. */
class VkFastLoginBottomSheetFragment : DialogFragment() {
    private var users: List<SilentAuthInfo> = emptyList()
    private var disposable: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val user = users.firstOrNull() ?: StandInVkAccount.silentAuthInfo()
        return AlertDialog.Builder(requireContext())
            .setTitle(user.fullName)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                disposable = VkSilentAuthHandler(activity, object : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {})
                    .authUser(user, VkAuthMetaInfo(silentAuthSource = SilentAuthSource.FAST_LOGIN))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    class Builder {
        private var users: List<SilentAuthInfo> = emptyList()

        fun provideUsers(users: List<SilentAuthInfo>) = apply { this.users = users }

        fun show(fm: FragmentManager, tag: String?): VkFastLoginBottomSheetFragment =
            VkFastLoginBottomSheetFragment().also {
                it.users = users
                it.show(fm, tag)
            }
    }
}
