// Stand-in for VK SDK classes not in the tree (package com.vk.auth.init.login): called members only.
package com.vk.auth.init.login

/** Opens the code screen for a phone whose validation has started. */
class ValidatePhoneRouter(
    private val context: android.content.Context,
    private val authModel: com.vk.auth.main.AuthModel,
    private val signUpRouter: com.vk.auth.main.SignUpRouter,
) {
    fun openValidatePhone(phone: String, result: com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult, isAuth: Boolean) {
        com.vk.auth.ValidatePhoneHelper.routing(
            signUpRouter,
            com.vk.auth.screendata.VerificationScreenData.Phone(
                phone,
                com.vk.auth.utils.VkPhoneFormatUtils.formatPhone(context, phone),
                result.sid,
                validatePhoneResult = result,
            ),
        )
    }
}

/** The login-entry screen and its presenter, as each sees the other. */
interface EnterLoginContract {

    interface View : com.vk.auth.base.AuthView {
        fun setLogin(login: String)

        fun hideIncorrectLogin()

        fun showLoginEmptyError()

        fun showIncorrectEmail()

        fun showIncorrectPhone()

        fun showLoginKeyboard()

        fun setOAuthServices(services: List<com.vk.auth.oauth.VkOAuthService>)

        /** Asks whether to sign in with the picked saved credentials. */
        fun showUserConfirmCredentialDialog(onAccept: () -> Unit, onDenied: () -> Unit)

        /**
         * A dialog with an accept button and a button for another way. This plain form closes after
         * either button; a screen that honours [dismissAfterAction] = false overrides it.
         */
        fun showDialog(
            title: String,
            message: String,
            buttonAccept: String,
            onAccept: () -> Unit,
            buttonUseAnother: String,
            onUseAnother: () -> Unit,
            dismissAfterAction: Boolean,
        ) {
            showDialog(
                title = title,
                message = message,
                positiveText = buttonAccept,
                positiveClickListener = onAccept,
                negativeText = buttonUseAnother,
                negativeClickListener = onUseAnother,
            )
        }
    }

    interface Presenter : com.vk.auth.base.AuthPresenter<View> {
        var login: String

        fun isTestAnonToggleEnabled(): Boolean

        fun onLoginClicked()

        fun onCreateEduProfileClicked()

        fun onLogoClick()

        fun onOauthClick(service: com.vk.auth.oauth.VkOAuthService)

        fun onSignUpClicked()
    }
}

/** Passes the credentials picked in the saved-credentials selector to the login presenter. */
internal class CredentialsUseCallback(
    private val presenter: EnterLoginPresenter,
) : (com.vk.superapp.api.dto.auth.VkAuthCredentials) -> Unit {
    override fun invoke(credentials: com.vk.superapp.api.dto.auth.VkAuthCredentials) {
        presenter.onCredentialsReceived(credentials)
    }
}

/**
 * Called when the saved-credentials selector cannot be shown (e.g. no passkey or credential support):
 * the failure is logged and, with no OAuth buttons to offer, the keyboard opens for typing a login.
 */
internal class PasskeyUnsupportedCallback(
    private val presenter: EnterLoginPresenter,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        error?.let { com.vk.superapp.core.utils.VKCLogger.e(it) }
        if (com.vk.auth.oauth.OauthPresenterDelegate(presenter.appContext).availableOauthServices.isEmpty()) {
            presenter.view?.showLoginKeyboard()
        }
    }
}

/** The presenter's general handling of a failed phone validation: the error's text is shown. */
internal fun EnterLoginPresenter.handleError(error: com.vk.auth.commonerror.error.common.CommonApiError) {
    showValidatePhoneError(error.error)
}

/** The enter-login screen; its arguments say whether it shows a back button. */
class EnterLoginFragment : androidx.fragment.app.Fragment() {
    companion object {
        fun createArgs(showBackButton: Boolean): android.os.Bundle = android.os.Bundle(1).apply {
            putBoolean("show_back_button", showBackButton)
        }
    }
}
