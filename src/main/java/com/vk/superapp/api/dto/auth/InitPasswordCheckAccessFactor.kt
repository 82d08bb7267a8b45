package com.vk.superapp.api.dto.auth

/**
 * Constant values that describe the type of access to initiate authorization by sending an OTP
 */
public enum class InitPasswordCheckAccessFactor(public val value: String) {
    /**
     * The value string is what the server receives, so it must stay exactly as is.
     */
    SMS_CODE("sms_code")
}
