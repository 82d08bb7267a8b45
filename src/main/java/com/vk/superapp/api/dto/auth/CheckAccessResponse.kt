/*
 * Wraps the token field of a JSON response; parse uses optString, so a missing key does not throw.
 */
package com.vk.superapp.api.dto.auth

import org.json.JSONObject

data class CheckAccessResponse(val token: String) {
    companion object {
        fun parse(json: JSONObject): CheckAccessResponse {
            val token = json.optString("token")
            return CheckAccessResponse(token)
        }
    }
}
