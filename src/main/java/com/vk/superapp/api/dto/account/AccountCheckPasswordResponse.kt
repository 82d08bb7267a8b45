/*
 * Parses a password check result into a security level and an optional message.
 */
package com.vk.superapp.api.dto.account

import org.json.JSONObject

data class AccountCheckPasswordResponse(
    val securityLevel: SecurityLevel,
    val securityMessage: String?
) {

    /**
     * Each level maps to one integer code.
     */
    enum class SecurityLevel(val code: Int) {
        INVALID(-1),
        ERROR(0),
        NORMAL(1),
        OK(2);

        companion object {
            fun parse(code: Int): SecurityLevel {
                // An unknown code, for example 5, throws instead of falling back to a default
                // level.
                return values().find { code == it.code }
                    ?: throw IllegalArgumentException("Unknown value for security_level field")
            }
        }
    }

    companion object {
        fun parse(json: JSONObject): AccountCheckPasswordResponse {
            return AccountCheckPasswordResponse(
                securityLevel = SecurityLevel.parse(json.optInt("security_level", 0)),
                securityMessage = json.optString("security_message", null)
            )
        }
    }
}
