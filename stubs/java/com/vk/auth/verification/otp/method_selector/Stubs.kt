// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp.method_selector): called members only.
package com.vk.auth.verification.otp.method_selector

import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.superapp.core.utils.VKCLogger

/** Logs the steps of a code check; the stand-in sends no stat events of its own. */
class OtpVerificationStat(
    private val initialState: BaseCodeState,
    private val presenter: Any,
    private val info: Any?,
) {
    fun onCodeStateUpdated(state: BaseCodeState) = Unit
    fun onConfirmAnotherWay() = Unit
    fun onConfirmError(error: Throwable? = null) {
        error?.let { VKCLogger.e(it) }
    }
    fun onContinueClick() = Unit
    fun onInputCodeInteraction() = Unit
    fun onSmsCodeDetected() = Unit
    fun onSuccessVerification() = Unit
}
