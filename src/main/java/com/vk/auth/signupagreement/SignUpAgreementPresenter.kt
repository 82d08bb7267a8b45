/*
 * Presenter for the agreement screen. A continue click records a registration-funnel event, then
 * hands control to the sign-up strategy. Privacy and terms link clicks take their links from the
 * auth model and open them through the superapp links bridge.
 */
package com.vk.auth.signupagreement

import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.terms.TermsPresenter
import com.vk.core.extensions.toUri
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.bridges.superappLinksBridge

class SignUpAgreementPresenter(
    override var termsAreConfirmed: Boolean
) : BaseAuthPresenter<SignUpAgreementContract.View>(),
    SignUpAgreementContract.Presenter,
    TermsPresenter {

    override fun onContinueClick() {
        // The funnel event is recorded before the strategy moves the flow on.
        RegistrationFunnel.onSignUpAgreementContinueClick()
        signUpStrategy.onSignUpAgreementConfirmed(authActionsDelegate)
    }

    override fun getAuthScreen(): AuthStatSender.Screen = AuthStatSender.Screen.UNKNOWN

    override fun onPrivacyLinkCLick() {
        val link = authModel.getPrivacyLink().toUri()
        superappLinksBridge.openTermsUri(appContext, link)
    }

    override fun onTermsLinkClick() {
        val link = authModel.getTermsLink().toUri()
        superappLinksBridge.openTermsUri(appContext, link)
    }

}
