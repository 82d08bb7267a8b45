package com.vk.superapp.api.dto.auth

import org.json.JSONException
import org.json.JSONObject

/**
 * Data class representing user information retrieved by phone number.
 *
 * This class encapsulates the response to a request for user information based on a phone number.
 * It includes details such as the session ID, flow type, profile information, and phone-related data.
 *
 * @property sid The current session ID.
 * @property flowType The type of communication flow with the server.
 * @property profile The user's profile information, if available.
 * @property maskedPhone The masked phone number, if present.
 * @property isOldPhone Indicates whether this is an old service phone number.
 */
data class GetUserInfoByPhone(
    val sid: String,
    val flowType: FlowType,
    val profile: VkAuthProfileInfo?,
    val maskedPhone: String?,
    val isOldPhone: Boolean?
) {
    companion object {
        /**
         *  Method for receiving [GetUserInfoByPhone] from JSONObject
         */
        @Throws(JSONException::class)
        fun parse(json: JSONObject): GetUserInfoByPhone {
            // getString and getBoolean throw JSONException when sid, flow_type or
            // is_old_service_phone_number is missing; an unknown flow_type makes the !! throw
            // NullPointerException instead.
            return GetUserInfoByPhone(
                sid = json.getString("sid"),
                flowType = FlowType.find(json.getString("flow_type"))!!,
                profile = if (json.has("profile")) VkAuthProfileInfo.parse(json.getJSONObject("profile")) else null,
                maskedPhone = json.optString("hidden_phone_number"),
                isOldPhone = json.getBoolean("is_old_service_phone_number")
            )
        }
    }
}
