/*
 * Defines the view and presenter contract for the screen where the user picks a verification
 * method and enters a one-time code. The presenter takes user actions such as continue, method
 * choice, clipboard paste and the alternative login or restore routes. It drives the view through
 * button locking, error display, code state and navigation calls, while typed code reaches it as
 * an Observable of text change events from the view.
 */
package com.vk.auth.verification.otp.method_selector.base

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

interface CheckMethodSelectorContract {
    interface CheckView : AuthView {
        fun unlockContinueButton()
        fun lockContinueButton()
        /**
         * Both flags default to false, so a plain call shows the text as neither a network error
         * nor a code error.
         */
        fun showCustomError(errorText: String, isNetworkError: Boolean = false, isErrorCodeError: Boolean = false)
        fun showByCodeState(codeState: BaseCodeState)
        fun codeChangeEvents(): Observable<TextViewTextChangeEvent>
        fun hideErrorCodeState()
        fun changeDeviceName(deviceName: String)
        fun createTitleController()
        fun setCode(code: String)
        fun showCodeKeyboard()
        fun closeScreen()
        fun showMethodSelectorView()
        fun showConfirmAnotherWay(isVisible: Boolean)

        /**
         * Only forwards to the default AuthView behaviour.
         */
        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }
    }

    interface CheckPresenter<View : CheckView> : AuthPresenter<View> {
        fun onClipboardProcess(): Boolean
        fun onContinueClick()
        fun onVerificationTypeClick(type: VerificationMethodTypes)
        fun onConfirmAnotherWayClick()
        fun onAnotherPhoneClick(sid: String)
        fun onLoginByPasswordClicked(allowVerifyByPhone: Boolean)
        fun onRestoreClicked()

        /**
         * Every presenter reports this screen as PHONE_CODE unless it overrides this.
         */
        override fun getAuthScreen(): AuthStatSender.Screen = AuthStatSender.Screen.PHONE_CODE
    }
}
