// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.group): called members only.
package com.vk.superapp.api.dto.group

import com.vk.superapp.api.dto.app.AppIntent
import org.json.JSONObject

/** A community. */
data class WebGroup(
    val id: Long,
    val name: String,
    val screenName: String = "",
    val photo100: String? = null,
    val photo200: String? = null,
    val isClosed: Boolean = false,
)

/** Whether the community may write to the user, and about what. */
data class WebGroupMessageStatus(val isAllowed: Boolean, val intents: List<AppIntent>)

/** A community with what the user is to it; isClosed as the API sends it (0 open, 1 closed, 2 private). */
data class WebGroupShortInfo(
    val info: WebGroup,
    val isClosed: Int = 0,
    val isMember: Boolean = false,
) {
    fun toJson(isAppAuthor: Boolean): JSONObject = JSONObject()
        .put("id", info.id)
        .put("name", info.name)
        .put("screen_name", info.screenName)
        .put("is_closed", isClosed)
        .put("is_member", isMember)
        .put("photo_100", info.photo100)
        .put("photo_200", info.photo200)
        .put("is_app_author", isAppAuthor)
}
