package com.vk.auth.existingprofile

import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.common.R
import com.vk.auth.commonerror.helper.ShowInputErrorHelper
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.restore.RestoreNavValue
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.uierrors.UiErrorData
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.states.VkAuthState

internal class ExistingProfilePresenter(data: VkExistingProfileScreenData) : BasePasswordAuthPresenter<ExistingProfileView>() {

    private val login = data.login
    private val askPassword = data.askPassword
    private val authProfileInfo = data.authProfileInfo
    private val canSkipPassword = data.canSkipPassword

    /**
     * Each change clears a shown login error and relocks the login button, which stays locked only
     * while a password is required and none has been typed.
     */
    var password: String = ""
        set(value) {
            field = value
            view?.hideIncorrectLoginError()
            view?.setLoginButtonLocked(askPassword && password.isEmpty())
        }

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.EXISTING_PROFILE

    override fun onForgetPasswordClick() {
        authRouter.openRestore(RestoreReason.ForgetPassword(login, signUpData.signUpSid, RestoreNavValue.REG_SCREEN))
    }

    fun onLoginClick() {
        RegistrationFunnel.onOpenAccount()

        val sid = signUpData.signUpSid
        val authState: VkAuthState
        val silentAuthSource: SilentAuthSource
        // A blank password is accepted only when the screen data allows skipping it; then auth
        // goes by the signup sid instead of by login and password.
        if (password.isBlank() && canSkipPassword) {
            authState = VkAuthState.forDirectAuth(sid, login, true)
            silentAuthSource = SilentAuthSource.BY_PHONE
        } else {
            authState = VkAuthState.byUsernamePassword(login, password, sid)
            silentAuthSource = SilentAuthSource.BY_LOGIN
        }

        // The silent auth source recorded in the meta info must match the branch above: BY_PHONE
        // for the sid path, BY_LOGIN for the password path.
        doAuth(
            authState = authState,
            observer = BasePasswordPresenterAuthObserver(),
            authMetaInfo = signUpData.initialAuthMetaInfo.copy(silentAuthSource = silentAuthSource),
            onShowInputError = ShowInputErrorHelper(onIncorrectLoginData = ::onInputError),
        )
    }

    /**
     * Input errors from auth are shown inline under the login field rather than as a generic
     * error.
     */
    private fun onInputError(inputError: UiErrorData.Input) {
        view?.showIncorrectLoginError(inputError.message)
    }

    fun onNotMyAccountClick() {
        RegistrationFunnel.onNoUserAccountTap()

        // The stat event needs a sid, so it is skipped when signup has none; the strategy callback
        // still runs.
        signUpData.signUpSid?.let {
            statSender.onNotMyAccountClick(it)
        }

        signUpStrategy.onNotMyAccountClickInternal(authProfileInfo, login, authActionsDelegate)
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError(getString(R.string.vk_auth_incorrect_login_message))
    }

    override fun attachView(view: ExistingProfileView) {
        super.attachView(view)

        // A forced password from signup data goes through the setter, so it also clears the error
        // and updates the button lock.
        signUpData.forcedPassword?.let {
            password = it
        }

        // The view state is rebuilt on every attach, because a re-attached view starts without it.
        this.view?.fillLoginAndPassword(login, password)
        this.view?.hideIncorrectLoginError()
        this.view?.setLoginButtonLocked(askPassword && password.isEmpty())
    }
}
