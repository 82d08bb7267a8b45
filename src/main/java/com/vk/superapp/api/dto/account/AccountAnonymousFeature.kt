/*
 * Holds one named feature flag parsed from JSON, with an enabled state and an optional value.
 */
package com.vk.superapp.api.dto.account

import com.vk.core.extensions.getOptStringOrNull
import org.json.JSONObject

data class AccountAnonymousFeature(
    val name: String,
    val enabled: Boolean,
    val value: String?
) {

    companion object {

        fun parse(j: JSONObject): AccountAnonymousFeature {
            val name = j.getString("name")
            // A missing "name" makes getString throw, but a missing "enabled" just means false.
            val enabled = j.optBoolean("enabled", false)
            val value = j.getOptStringOrNull("value")
            return AccountAnonymousFeature(
                name = name,
                enabled = enabled,
                value = value
            )
        }
    }
}
