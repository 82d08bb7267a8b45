/*
 * Extracts a verification code from incoming message text with regex patterns and publishes each
 * match on detectedCode.
 */
package com.vk.auth.verification.otp.method_selector.code

import com.vk.auth.verification.base.CheckPresenterInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.regex.Pattern

class OtpMessageProcessor(
    private val info: CheckPresenterInfo,
    private val codePatternsProvider: OtpCodePatternsProvider
) {

    /**
     * As a BehaviorSubject, it replays the latest detected code to each new subscriber.
     */
    val detectedCode = BehaviorSubject.create<String>()

    /**
     * Uses find(), so the code may sit anywhere in the text, and emits the whole match, not a
     * capture group.
     */
    private fun matchCode(text: String, pattern: Pattern): Boolean {
        val matcher = pattern.matcher(text)
        val matched = matcher.find()
        if (matched) {
            val groupCode = matcher.group() ?: return false
            detectedCode.onNext(groupCode)
        }
        return matched
    }

    fun processMessage(message: String) {
        // For auth, the reserve pattern is tried first; the check pattern is the fallback
        val matchedReserve = info is CheckPresenterInfo.Auth &&
            matchCode(message, codePatternsProvider.reserveCodePattern)
        // Reached for non-auth flows or when the reserve pattern fails; if this pattern also
        // fails, nothing is emitted.
        if (!matchedReserve) {
            val checkCodePattern = codePatternsProvider.checkCodePattern
            matchCode(message, checkCodePattern)
        }
    }
}
