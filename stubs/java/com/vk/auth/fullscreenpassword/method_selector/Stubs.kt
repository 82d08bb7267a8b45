// Stand-in for VK SDK classes not in the tree (package com.vk.auth.fullscreenpassword.method_selector): called members only.
package com.vk.auth.fullscreenpassword.method_selector

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView

/** The password step of the verification method selector, for an already known login. */
interface PasswordMethodSelectorContract {

    interface View : AuthView {
        fun setPassword(password: String)
        fun setLoginButtonLocked(locked: Boolean)
        fun closeScreen()
        fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean)
        fun showVerifyByPhone()
        fun showIncorrectLoginError()
        fun hideIncorrectLoginError()
    }

    interface Presenter : AuthPresenter<View> {
        val isContinueButtonEnabled: Boolean
        var password: String

        fun onContinueClick()
        fun onForgetPasswordClick()
        fun onVerifyByPhoneClicked()
    }
}

/** The password step of the verification method selector; its arguments carry the password screen's data. */
class PasswordMethodSelectorFragment : androidx.fragment.app.Fragment() {
    companion object {
        fun createArgs(data: com.vk.auth.fullscreenpassword.FullscreenPasswordData): android.os.Bundle =
            com.vk.auth.fullscreenpassword.FullscreenPasswordFragment.createArgs(data)
    }
}
