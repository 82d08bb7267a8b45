/*
 * Parses a versioned list of feature toggles from the "response" object of an API reply.
 */
package com.vk.superapp.api.dto.account

import org.json.JSONObject

data class AccountAnonymousToggles(
    val version: Int,
    val toggles: List<AccountAnonymousFeature>
) {

    companion object {

        fun parse(r: JSONObject): AccountAnonymousToggles {
            // The reply must contain a "response" object, or getJSONObject throws.
            val response = r.getJSONObject("response")
            // A missing version becomes 0.
            val version = response.optInt("version", 0)
            val togglesJson = response.optJSONArray("toggles")
            // Each array element is parsed in order, and a missing "toggles" array yields an empty
            // list.
            val toggles = togglesJson?.let { json ->
                0.until(json.length())
                    .map { i ->
                        val j = json.getJSONObject(i)
                        AccountAnonymousFeature.parse(j)
                    }
            }.orEmpty()
            return AccountAnonymousToggles(
                version = version,
                toggles = toggles
            )
        }
    }
}
