// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.utils): called members only.
package com.vk.superapp.api.internal.requests.utils

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** utils.resolveScreenName: what object a short name belongs to. */
class UtilsResolveScreenName(screenName: String) : WebApiRequest<UtilsResolveScreenName.ResolvedScreen>("utils.resolveScreenName") {

    init {
        param("screen_name", screenName)
    }

    /** The object a screen name names: its kind, its id and, for an app, the group it was opened from. */
    data class ResolvedScreen(val type: String, val objectId: Long, val groupId: Long) {
        val isApp: Boolean get() = type == "application" || type == "vk_app"
    }

    override fun parse(responseJson: JSONObject): ResolvedScreen {
        val response = responseJson.getJSONObject("response")
        return ResolvedScreen(
            type = response.optString("type"),
            objectId = response.optLong("object_id"),
            groupId = response.optLong("group_id"),
        )
    }
}
