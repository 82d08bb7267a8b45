/*
 * Declares both sides of the full-screen password screen: the view shows the password, the
 * subtitle, the login error and the button lock state, while the presenter holds the entered
 * password and handles the three user actions.
 */
package com.vk.auth.fullscreenpassword

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView

internal interface FullscreenPasswordContract {

    interface View : AuthView {

        fun setPassword(password: String)
        fun setLoginButtonLocked(locked: Boolean)
        fun closeScreen()
        fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean)
        fun showVerifyByPhone()
        fun showIncorrectLoginError()
        fun hideIncorrectLoginError()

    }

    interface Presenter<P : View> : AuthPresenter<P> {

        val isContinueButtonEnabled: Boolean
        var password: String

        fun onContinueClick()
        fun onForgetPasswordClick()
        fun onVerifyByPhoneClicked()

    }

}
