/*
 * Reports registration-funnel analytics for the verification method selector screen. Callers push
 * each new screen state through onStateUpdated, and every event method reads that latest state.
 * handleState picks which funnel event to send based on whether the state is Loaded, Loading or
 * Error. For a Loaded state, reportScreenFields first publishes the availability of each method on
 * the primary factor choice screen, then runs the event. The availability map persists across
 * calls, so values recorded by earlier loads carry into later events.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.utils.isNoAvailableValidateWays
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem.Name

class MethodSelectorStat(state: MethodSelectorContract.State) {

    /**
     * Read by handleState and reportScreenFields on every event; only onStateUpdated replaces it,
     * so events reflect whatever state was last pushed.
     */
    private var currentState = state

    /**
     * Every field name starts as GONE. reportScreenFields overwrites only the names that appear in
     * a loaded list, and the map is never reset, so a name keeps the last availability it was
     * given.
     */
    private val availabilities = hashMapOf<Name, TypeAvailability>(
            Name.PASSKEY to TypeAvailability.GONE,
            Name.APP to TypeAvailability.GONE,
            Name.ECOSYSTEM_PUSH to TypeAvailability.GONE,
            Name.SMS to TypeAvailability.GONE,
            Name.CALL_RESET to TypeAvailability.GONE,
            Name.EMAIL to TypeAvailability.GONE,
            Name.RESERVE_CODE to TypeAvailability.GONE,
            Name.PASSWORD to TypeAvailability.GONE
    )

    fun onCloseMethodSelector() {
        handleState { RegistrationFunnel.MethodSelector.onCloseMethodSelector() }
    }

    fun onRestoreChoose() {
        handleState { RegistrationFunnel.MethodSelector.onChooseRestore() }
    }

    /**
     * Sends the proceed-to-choice event for the constructor state. This block must stay below
     * currentState and availabilities, because Kotlin runs initializers in declaration order and
     * handleState reads both.
     */
    init {
        handleState { RegistrationFunnel.MethodSelector.onProceedToPrimaryFactorChoice() }
    }

    fun onStateUpdated(state: MethodSelectorContract.State) {
        currentState = state
    }

    fun onVerificationMethodsError() {
        handleState { RegistrationFunnel.onResendSmsFailed() }
    }

    fun onVerificationMethodsSuccess() {
        handleState { RegistrationFunnel.MethodSelector.onAvailableFactors() }
    }

    /**
     * Goes straight to reportScreenFields rather than handleState, so the choice event fires in
     * every state, with screen fields attached only when the state is Loaded; types outside the
     * eight listed send nothing.
     */
    fun onVerificationTypeChoose(type: VerificationMethodTypes) {
        when (type) {
            VerificationMethodTypes.EMAIL -> reportScreenFields { RegistrationFunnel.MethodSelector.onChooseEmail() }
            VerificationMethodTypes.PASSKEY -> reportScreenFields { RegistrationFunnel.MethodSelector.onChoosePasskey() }
            VerificationMethodTypes.RESERVE_CODE -> reportScreenFields { RegistrationFunnel.MethodSelector.onChooseReserveCode() }
            VerificationMethodTypes.CODEGEN -> reportScreenFields { RegistrationFunnel.MethodSelector.onChooseAppGenerator() }
            VerificationMethodTypes.PUSH -> reportScreenFields { RegistrationFunnel.MethodSelector.onChooseEcosystemPush() }
            VerificationMethodTypes.SMS -> reportScreenFields { RegistrationFunnel.MethodSelector.onChooseSms() }
            VerificationMethodTypes.CALLRESET -> reportScreenFields { RegistrationFunnel.MethodSelector.onChooseCallReset() }
            VerificationMethodTypes.PASSWORD -> reportScreenFields { RegistrationFunnel.onSelectAuthByPassword() }
            else -> {}
        }
    }

    /**
     * Chooses what to send from the current state. Loaded with an empty list reports no available
     * factors and skips action; Loaded with items reports screen fields, then runs action; Loading
     * runs action alone.
     */
    private fun handleState(action: () -> Unit) {
        when (val state = currentState) {
            is MethodSelectorContract.State.Loaded -> {
                if (state.data.isEmpty()) {
                    RegistrationFunnel.onNoAvailableFactors()
                } else {
                    reportScreenFields { action() }
                }
            }
            is MethodSelectorContract.State.Loading -> action()
            is MethodSelectorContract.State.Error -> {
                // In Error, action never runs. A flood error maps to an already-sent event, a
                // no-validate-ways error to no available factors, and an I/O error to a loading
                // error; any other error sends nothing.
                val error = state.error
                if (error is VKApiExecutionException && error.isFloodError()) {
                    RegistrationFunnel.onVerificationSmsAlreadySent()
                } else if (error is VKApiExecutionException && error.isNoAvailableValidateWays()) {
                    RegistrationFunnel.onNoAvailableFactors()
                } else if (VkAuthErrorsUtils.isIOError(error)) {
                    RegistrationFunnel.onScreenLoadingError()
                }
            }
        }
    }

    /**
     * Only for a Loaded state, copies each item's availability into the map and publishes all
     * eight entries as screen fields; the action runs afterwards in every state.
     */
    private fun reportScreenFields(action: () -> Unit) {
        (currentState as? MethodSelectorContract.State.Loaded)?.let { state ->
            state.data.forEach {
                // Restore items carry no availability, so they leave the map unchanged.
                when (it) {
                    is MethodSelectorItem.RestoreType -> {
                        // no-op
                    }
                    is MethodSelectorItem.VerificationType.Sms -> {
                        availabilities[Name.SMS] = it.typeAvailability
                    }
                    is MethodSelectorItem.VerificationType.PushType -> {
                        availabilities[Name.ECOSYSTEM_PUSH] = it.typeAvailability
                    }
                    is MethodSelectorItem.VerificationType.EmailType -> {
                        availabilities[Name.EMAIL] = it.typeAvailability
                    }
                    is MethodSelectorItem.VerificationType.CallReset -> {
                        availabilities[Name.CALL_RESET] = it.typeAvailability
                    }
                    is MethodSelectorItem.VerificationType.ReserveType -> {
                        availabilities[Name.RESERVE_CODE] = it.typeAvailability
                    }
                    is MethodSelectorItem.VerificationType.PasswordType -> {
                        availabilities[Name.PASSWORD] = it.typeAvailability
                    }
                    is MethodSelectorItem.VerificationType.AppGeneratorType -> {
                        availabilities[Name.APP] = it.typeAvailability
                    }
                    is MethodSelectorItem.VerificationType.PasskeyType -> {
                        availabilities[Name.PASSKEY] = it.typeAvailability
                    }
                }
            }
            // Example: a Loaded list with Sms at timeout 0 and Email at timeout 30 gives SMS
            // ENABLED and EMAIL DISABLED, while the other six keep their earlier values, GONE if
            // never set.
            RegistrationFunnelsTracker.setScreenFields(SchemeStatSak.EventScreen.PRIMARY_FACTOR_CHOICE, availabilities.mapTo(ArrayList()) {
                it.value.toRegistrationField(it.key)
            })
        }
        // Runs even when the state is not Loaded, in which case the event is sent without screen
        // fields.
        action()
    }
}
