/*
 * Turns a login-validation JSON reply into a typed response whose result code picks the next auth
 * step.
 */
package com.vk.superapp.api.dto.auth

import org.json.JSONObject

data class VkAuthValidateLoginResponse(
    val result: ValidateResult,
    val sid: String?,
    val phone: String?,
    val email: String?
) {
    enum class ValidateResult(val value: String) {
        NEED_PASSWORD("need_password"),
        NEED_PHONE_CONFIRM("need_phone_confirm"),
        NEED_EMAIL_CONFIRM("need_email_confirm")
    }

    companion object {
        /**
         * Throws if "result" is missing or matches no enum value; optString never returns null, so
         * parsed sid, phone and email are non-null.
         */
        fun parse(json: JSONObject): VkAuthValidateLoginResponse = VkAuthValidateLoginResponse(
            result = json.getString("result").let { value ->
                ValidateResult.values().first { it.value == value }
            },
            sid = json.optString("sid"),
            phone = json.optString("phone"),
            email = json.optString("email")
        )
    }
}
