/*
 * Builds the chain of code-verification states from a server response, either an AuthAnswer or a
 * phone validation result. The head state comes from validationType. It is followed by a
 * NotReceive step, then by the state for validationResendType. A null or unhandled type falls back
 * to the caller's state. A null response returns the fallback alone, with no chain attached.
 */
package com.vk.auth.utils

import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.ValidationType

object CodeStateUtils {

    /**
     * The default fallback is an SmsWait stamped at call time. For example, validationType SMS
     * with resend type EMAIL yields SmsWait, then NotReceive, then EmailWait.
     */
    fun getCodeStateFromAuthAnswer(response: AuthAnswer?, fallback: CodeState = CodeState.SmsWait(System.currentTimeMillis())): CodeState {
        response ?: return fallback
        val state = stateForAuthAnswer(response.validationType, fallback, response)
        // NotReceive is created with 0L and sits between the two states, so the resend state is
        // linked only through it.
        val notReceive = CodeState.NotReceive(0L)
        notReceive.setNext(stateForAuthAnswer(response.validationResendType, fallback, response))
        state.setNext(notReceive)
        return state
    }

    fun getCodeStateFromValidatePhone(response: VkAuthValidatePhoneResult?, fallback: CodeState = CodeState.SmsWait(System.currentTimeMillis())): CodeState {
        response ?: return fallback
        val state = stateForValidatePhone(response.validationType, fallback, response)
        val notReceive = CodeState.NotReceive(0L)
        notReceive.setNext(stateForValidatePhone(response.validationResendType, fallback, response))
        state.setNext(notReceive)
        return state
    }

    private fun stateForAuthAnswer(type: ValidationType?, state: CodeState, answer: AuthAnswer): CodeState {
        // The timestamp is taken per lookup, so the head and resend states are stamped separately.
        val currentTimeMillis = System.currentTimeMillis()
        return when (type) {
            ValidationType.SMS -> CodeState.SmsWait(currentTimeMillis, answer.delay, answer.codeLength)
            ValidationType.EMAIL -> CodeState.EmailWait(currentTimeMillis, answer.delay, answer.codeLength, answer.emailMask)
            // PushWait gets only the timestamp and code length; the answer's delay is not passed.
            ValidationType.PUSH -> CodeState.PushWait(currentTimeMillis, codeLength = answer.codeLength)
            ValidationType.CALL_RESET -> CodeState.CallResetWait(currentTimeMillis, answer.delay, answer.codeLength)
            else -> state
        }
    }

    /**
     * Mirrors the AuthAnswer mapping, plus IVR mapping to VoiceCallWait and PASSKEY mapping to
     * Passkey.
     */
    private fun stateForValidatePhone(type: VkAuthValidatePhoneResult.ValidationType?, state: CodeState, result: VkAuthValidatePhoneResult): CodeState {
        val currentTimeMillis = System.currentTimeMillis()
        return when (type) {
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_SMS -> CodeState.SmsWait(currentTimeMillis, result.delayMillis, result.codeLength)
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_EMAIL -> CodeState.EmailWait(currentTimeMillis, result.delayMillis, result.codeLength, result.maskedEmail)
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_IVR -> CodeState.VoiceCallWait(currentTimeMillis, result.delayMillis)
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_PUSH -> CodeState.PushWait(currentTimeMillis, codeLength = result.codeLength)
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_CALL_RESET -> CodeState.CallResetWait(currentTimeMillis, result.delayMillis, result.codeLength)
            // Passkey is given true exactly when the result has no validationResendType.
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_PASSKEY -> CodeState.Passkey(result.validationResendType == null)
            else -> state
        }
    }
}
