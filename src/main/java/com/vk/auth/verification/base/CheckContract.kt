/*
 * Declares the presenter/view pair for a code-check screen. The presenter receives user actions:
 * continue, resend, clipboard paste, restore, switching phone or signing in by password. The view
 * draws the code state, errors and the continue-button lock, and emits an observable of code text
 * edits for the presenter to react to.
 */
package com.vk.auth.verification.base

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.verification.base.states.CodeState
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

interface CheckContract {

    interface CheckPresenter<V : CheckView> : AuthPresenter<V> {

        fun onContinueClick()
        fun onConfirmError()
        fun onAnotherPhoneClick(sid: String)
        fun onRestoreClicked(login: String)

        fun onLoginByPasswordClicked(allowVerifyByPhone: Boolean)

        fun onResendClick(isConfirmAnotherWay: Boolean)

        fun onClipboardProcess(): Boolean

        /**
         * Defaults the screen reported to AuthStatSender to PHONE_CODE; implementing presenters
         * may override it.
         */
        override fun getAuthScreen(): AuthStatSender.Screen = AuthStatSender.Screen.PHONE_CODE
    }

    interface CheckView : AuthView {
        fun showLoginByPassword()

        fun showCodeKeyboard()

        fun codeChangeEvents(): Observable<TextViewTextChangeEvent>

        fun setCode(code: String)

        fun lockContinueButton()

        fun unlockContinueButton()

        fun hideErrorCodeState()

        /**
         * The two flags default to false, so a bare call shows a generic error.
         */
        fun showCustomError(
            errorText: String,
            isNetworkError: Boolean = false,
            isErrorCodeError: Boolean = false
        )

        fun changeDeviceName(deviceName: String)

        fun createTitleController(isSignUp: Boolean)

        fun showByCodeState(codeState: CodeState)
    }
}
