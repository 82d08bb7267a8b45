// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.notification): called members only.
package com.vk.superapp.api.dto.notification

import org.json.JSONObject

/** A page of notifications as the execute code returns it. */
class AppsNotificationsGetResponse(val json: JSONObject, val nextFrom: String?) {
    companion object {
        fun parse(json: JSONObject) = AppsNotificationsGetResponse(json, json.optString("next_from").takeIf { it.isNotEmpty() })
    }
}
