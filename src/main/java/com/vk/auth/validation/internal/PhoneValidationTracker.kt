/*
 * Reports phone-validation steps to the registration funnel analytics. Instance methods send each
 * event through track, which first tags the number-verification screen with the current skip flag,
 * so init should be called before them. Companion methods report screen transitions directly,
 * without that field.
 */
package com.vk.auth.validation.internal

import com.vk.auth.verification.base.stats.StatRegistrationField
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.registration.funnels.toAnalyticsBoolean
import com.vk.stat.sak.scheme.SchemeStatSak

class PhoneValidationTracker {

    /**
     * Defaults to false, so events sent before init report that skipping is not allowed.
     */
    private var canSkip: Boolean = false

    // Attaches the "can skip" field to the verification screen before reporting the funnel event
    private fun track(action: () -> Unit, screenFrom: SchemeStatSak.EventScreen?) {
        // Null leaves the funnel's current screen unchanged, and every instance method here passes
        // null.
        if (screenFrom != null) {
            RegistrationFunnelsTracker.updateCurrent(screenFrom)
        }
        // The field list is rebuilt on every call, so the next event reports the flag from the
        // latest init.
        RegistrationFunnelsTracker.setScreenFields(SchemeStatSak.EventScreen.VERIFICATION_ASK_NUMBER, arrayListOf(CanSkip(canSkip).toRegistrationField()))
        action()
    }

    fun init(canSkip: Boolean) {
        this.canSkip = canSkip
    }

    fun onCloseUnlinkAlert() {
        track({ RegistrationFunnel.onProceedToAlertUnlinkPhoneClosed() }, null)
    }

    fun onOpenError() {
        track({ RegistrationFunnel.onPhoneValidationErrorOpened() }, null)
    }

    fun onOpenUnlinkAlert() {
        track({ RegistrationFunnel.onProceedToAlertUnlinkPhoneOpened() }, null)
    }

    fun onOpenValidationDialog() {
        track({ RegistrationFunnel.onProceedToPhoneRevalidationOpened() }, null)
    }

    fun onServiceLogout() {
        track({ RegistrationFunnel.onValidationServiceLogout() }, null)
    }

    fun onSkipValidation() {
        track({ RegistrationFunnel.onPhoneRevalidationClosed() }, null)
    }

    /**
     * Turns the skip flag into the CAN_SKIP registration field, leaving its two string arguments
     * empty.
     */
    class CanSkip(val value: Boolean) : StatRegistrationField {

        override fun toRegistrationField(): SchemeStatSak.RegistrationFieldItem =
            SchemeStatSak.RegistrationFieldItem(SchemeStatSak.RegistrationFieldItem.Name.CAN_SKIP, "", "", value.toAnalyticsBoolean())

    }

    companion object {

        fun onClosePhoneChange() {
            // Records a return from the phone-change account screen back to the
            // number-verification screen.
            RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.PHONE_CHANGE_ACCOUNT, SchemeStatSak.EventScreen.VERIFICATION_ASK_NUMBER)
        }

        fun onCloseSuccessDialog() {
            RegistrationFunnel.onProceedToNowhere()
        }

        fun onOpenPhoneChange() {
            RegistrationFunnel.onProceedToPhoneChangeOpened()
        }

        fun onOpenSuccessPhoneConfirm() {
            RegistrationFunnel.onProceedToSuccessConfirmPhoneOpened()
        }

        fun onOpenSuccessPhoneUnlink() {
            RegistrationFunnel.onProceedToSuccessUnlinkPhoneOpened()
        }

        fun onScreenReturn() {
            // Unlike onClosePhoneChange, this passes no source or target screen.
            RegistrationFunnelsTracker.onScreenReturn(null, null)
        }

    }

}
