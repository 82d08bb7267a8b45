/*
 * Models three kinds of close result as a sealed hierarchy: a status parsed from JSON that can be
 * packed into an Intent, logout settings, or an auth result.
 */
package com.vk.superapp.browser.internal.delegates.data

import android.content.Intent
import com.vk.auth.api.models.AuthResult
import org.json.JSONObject

sealed class VkUiCloseData {

    internal class Status(jsonData: JSONObject) : VkUiCloseData() {

        /**
         * optString yields an empty string for a missing key, so these string fields are never
         * null.
         */
        val text: String = jsonData.optString("text")

        val status: String = jsonData.optString("status")

        /**
         * Null when "payload" is absent or not a JSON object, in which case packToIntent adds no
         * payload extra.
         */
        val payload: String? = jsonData.optJSONObject("payload")?.toString()

        val requestId: String = jsonData.optString("request_id")

        fun packToIntent(
            statusKey: String,
            payloadKey: String,
            requestIdKey: String
        ): Intent {
            val intent = Intent()

            intent.putExtra(statusKey, status)

            payload?.let {
                intent.putExtra(payloadKey, it)
            }

            // A blank request id is left out of the Intent.
            if (requestId.isNotBlank()) {
                intent.putExtra(requestIdKey, requestId)
            }

            return intent
        }

        companion object {

            /**
             * Gives empty strings for every text field and a null payload.
             */
            fun empty() = Status(JSONObject())
        }
    }

    internal class Logout(
        val showLoginPassword: Boolean,
        val accessToken: String?,
        val forceDeactivated: Boolean = false
    ) : VkUiCloseData()

    internal class Auth(val authResult: AuthResult) : VkUiCloseData()
}
