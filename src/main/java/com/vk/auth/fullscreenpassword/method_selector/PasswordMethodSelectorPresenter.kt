package com.vk.auth.fullscreenpassword.method_selector

import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.commonerror.helper.ShowInputErrorHelper
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.restore.RestoreNavValue
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.states.VkAuthState

class PasswordMethodSelectorPresenter(
    private val passwordData: FullscreenPasswordData?
) : BasePasswordAuthPresenter<PasswordMethodSelectorContract.View>(), PasswordMethodSelectorContract.Presenter {

    override val authScreen = AuthStatSender.Screen.UNKNOWN

    /**
     * Every edit re-evaluates the login button lock and clears any shown incorrect-login error, so
     * the error disappears as soon as the user types.
     */
    override var password: String = ""
        set(value) {
            field = value
            updateLoginButtonState()
        }

    /**
     * A new observer instance is created on each read, so no observer state carries over between
     * doAuth calls.
     */
    override val authObserver: BasePasswordPresenterAuthObserver
        get() = BasePasswordPresenterAuthObserver()

    override val isContinueButtonEnabled: Boolean
        get() = password.isNotBlank()

    private fun updateLoginButtonState() {
        view?.let { view ->
            view.hideIncorrectLoginError()
            view.setLoginButtonLocked(password.isBlank())
        }
    }

    override fun onContinueClick() {
        doAuth(
            authState = VkAuthState.byUsernamePassword(
                username = passwordData?.login.orEmpty(),
                password = password,
                validationSid = signUpData.signUpSid
            ),
            observer = authObserver,
            authMetaInfo = signUpData.initialAuthMetaInfo.copy(silentAuthSource = SilentAuthSource.BY_LOGIN),
            onShowInputError = ShowInputErrorHelper(onIncorrectLoginData = { view?.showIncorrectLoginError() })
        )
    }

    override fun onForgetPasswordClick() {
        // Falls back to the sign-up login when no passwordData exists; the result may still be
        // null.
        val login = passwordData?.login ?: signUpData.login
        val sid = signUpData.signUpSid
        authRouter.openRestore(
            restoreReason = RestoreReason.ForgetPassword(
                login = login,
                sid = sid,
                navValue = RestoreNavValue.AUTH_SCREEN
            )
        )
    }

    override fun onVerifyByPhoneClicked() {
        RegistrationFunnel.onVerificationSendAnotherWayTap()
        // Unlike the restore flow, login and sid fall back to an empty string because the phone
        // verification screen data needs non-null values.
        val login = passwordData?.login ?: signUpData.login ?: ""
        authRouter.openOTPMethodSelectorCheck(
            verificationScreenData = VerificationScreenData.Phone(
                phone = login,
                mask = VkPhoneFormatUtils.formatPhone(
                    context = appContext,
                    phone = login,
                    mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                ),
                sid = passwordData?.sid ?: signUpData.signUpSid ?: ""
            )
        )
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError()
    }

    override fun attachView(view: PasswordMethodSelectorContract.View) {
        super.attachView(view)
        // A missing passwordData closes the screen at once, since there is no login to show or
        // submit; the remaining setup still runs before the close takes effect.
        if (passwordData != null) {
            view.updateSubtitleLogin(passwordData.login, passwordData.isLoginPhone)
        } else {
            view.closeScreen()
        }

        if (passwordData?.confirmAnotherWay == true) {
            view.showVerifyByPhone()
        }

        // A password set elsewhere is prefilled; setting it through the view is expected to come
        // back through the password setter.
        val forcedPassword = signUpData.forcedPassword
        if (forcedPassword != null) {
            view.setPassword(forcedPassword)
        }

        // Runs last so the button lock reflects any prefilled password.
        updateLoginButtonState()
    }
}
