/*
 * Declares the sign-up agreement view and a presenter that also handles terms links and continue
 * clicks.
 */
package com.vk.auth.signupagreement

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.terms.TermsPresenter

interface SignUpAgreementContract {

    interface View : AuthView

    interface Presenter : AuthPresenter<View>, TermsPresenter {

        fun onContinueClick()
    }

}
