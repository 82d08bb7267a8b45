/*
 * Drives the login-and-password screen. The text setters keep the login button locked until both
 * fields are non-blank, and a login click starts password auth with the typed values. On first
 * attach it asks the credentials loader to offer saved credentials. A pick confirmed in the view's
 * dialog, or returned through the activity result, fills the fields and authenticates with them.
 * When that is cancelled or fails, the keyboard opens only if no OAuth services are offered.
 */
package com.vk.auth.init.loginpass

import android.app.Activity
import android.content.Intent

import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.commonerror.helper.ShowInputErrorHelper
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.restore.RestoreNavValue
import com.vk.auth.restore.RestoreReason
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.utils.VKCLogger

open class EnterLoginPasswordPresenter(
    private val credentialsLoader: VkCredentialsManager.Loader?
) : BasePasswordAuthPresenter<LoginPassView>() {

    companion object {
        private const val CREDENTIALS_REQ_CODE = 16843
    }

    /**
     * Stays true for this presenter's lifetime, so a detach and reattach does not offer the
     * saved-credentials selector a second time.
     */
    private var credentialsSelectorShown = false

    /**
     * Each change passes fill=false, so only the button lock is re-evaluated and the user's input
     * is not written back into the fields.
     */
    var login: String = ""
        set(value) {
            field = value
            updateFields(false)
        }

    var password: String = ""
        set(value) {
            field = value
            updateFields(false)
        }

    override fun getAuthScreen(): AuthStatSender.Screen {
        return AuthStatSender.Screen.LOGIN_PASSWORD
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == CREDENTIALS_REQ_CODE) {
            // A missing loader or unextractable credentials end silently, and the request is still
            // reported as handled.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val credentials = credentialsLoader?.extractCredentialsFromActivityResult(data)
                if (credentials != null) {
                    onSmartLockCredentials(credentials)
                }
            } else {
                RegistrationFunnel.onSmartLockUseCanceled()
                if (oauthDelegate.getAvailableOauthServices().isEmpty()) {
                    view?.showLoginKeyboard()
                }
            }
            // Returning true marks this request code as consumed, so the base class never sees it.
            return true
        }
        return super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onForgetPasswordClick() {
        authRouter.openRestore(RestoreReason.ForgetPassword(login, null, RestoreNavValue.LOGIN_PASSWORD_SCREEN))
        statSender.onClick(
            authScreen = getAuthScreen(),
            status = AuthStatSender.Status.LOGIN,
            element = AuthStatSender.Element.FORGOT_PASSWORD_BUTTON
        )
    }

    fun onKeyboardClose() {
        view?.setOAuthVisible(true)
    }

    fun onKeyboardOpen() {
        view?.setOAuthVisible(false)
    }

    fun onLoginClick() {
        doAuth(
            authState = VkAuthState.byUsernamePassword(login, password, null),
            observer = BasePasswordPresenterAuthObserver(),
            onShowInputError = ShowInputErrorHelper(
                onIncorrectLoginData = { view?.showIncorrectLoginError() }
            )
        )
        statSender.onClick(
            authScreen = getAuthScreen(),
            status = AuthStatSender.Status.LOGIN,
            element = AuthStatSender.Element.LOGIN_BUTTON
        )
    }

    fun onOauthClick(service: VkOAuthService) {
        AuthLibBridge.oAuthManager?.handleOAuthLogin(service, appContext, null)
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError()
    }

    /**
     * Fields are refilled on every attach because a new view starts empty while the presenter
     * keeps login and password.
     */
    override fun attachView(view: LoginPassView) {
        super.attachView(view)
        updateFields(true)
        if (!credentialsSelectorShown) {
            credentialsLoader?.showCredentialsSelector(CREDENTIALS_REQ_CODE,
                credentialsSelectListener = {
                    askUserForCredentials(it)
                }, failListener = {
                    VKCLogger.e(it)
                    showKeyboardIfNoOauth()
                })
            credentialsSelectorShown = true
        }
        view.setOAuthServices(oauthDelegate.getAvailableOauthServices())
        // Starts in the keyboard-closed state, which makes the OAuth buttons visible.
        onKeyboardClose()
    }

    /**
     * For example, login "user" with password "  " is blank after trimming, so the button stays
     * locked.
     */
    private fun updateFields(fill: Boolean) {
        if (fill) {
            view?.fillLoginAndPassword(login, password)
        }
        view?.setLoginButtonLocked(login.isBlank() || password.isBlank())
    }

    private fun onSmartLockCredentials(credentials: VkAuthCredentials) {
        RegistrationFunnel.onSmartLockUseAgreed()
        view?.fillLoginAndPassword(credentials.username, credentials.password)
        // A null saved password becomes an empty string, and the auth is tagged with a login-based
        // silent-auth source.
        doAuth(
            authState = VkAuthState.byUsernamePassword(credentials.username, credentials.password ?: "", null),
            authMetaInfo = VkAuthMetaInfo(
                silentAuthSource = SilentAuthSource.BY_LOGIN
            )
        )
    }

    private fun askUserForCredentials(credentials: VkAuthCredentials) {
        // An exception thrown while showing the dialog is only logged, which leaves the screen
        // without a prompt and without the keyboard fallback.
        try {
            view?.showUserConfirmCredentialDialog({
                onSmartLockCredentials(credentials)
            }, {
                RegistrationFunnel.onSmartLockUseCanceled()
                showKeyboardIfNoOauth()
            })
        } catch (t: Throwable) {
            VKCLogger.e(t)
        }
    }

    private fun showKeyboardIfNoOauth() {
        if (oauthDelegate.getAvailableOauthServices().isEmpty()) {
            view?.showLoginKeyboard()
        }
    }
}
