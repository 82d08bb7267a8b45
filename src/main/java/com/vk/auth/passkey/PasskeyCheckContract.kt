/*
 * Pairs the passkey check view, which renders a content state, with a presenter that starts
 * sign-in and handles retry and alternative clicks.
 */
package com.vk.auth.passkey

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView

internal interface PasskeyCheckContract {

    interface View : AuthView {

        fun updateContent(state: PasskeyCheckContentState)
    }

    interface Presenter : AuthPresenter<View> {

        fun showPasskeyAuthFail()

        fun startSignInViaPasskey()

        fun onRetryAuth()

        fun onAlternativeClick()
    }
}
