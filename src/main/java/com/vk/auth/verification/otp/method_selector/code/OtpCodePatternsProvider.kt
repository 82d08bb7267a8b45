/*
 * Exposes the auth model's two code patterns, reading them from the model again on every access.
 */
package com.vk.auth.verification.otp.method_selector.code

import com.vk.auth.main.AuthModel

class OtpCodePatternsProvider(
    private val authModel: AuthModel
) {

    val checkCodePattern
        get() = authModel.checkCodePattern

    val reserveCodePattern
        get() = authModel.reserveCodePattern
}
