/*
 * Holds the reply to deleting or disconnecting a VK user, and @JsonClass has Moshi use the
 * matching generated adapter. Only userId is required.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.data.network.model.Authorization

@JsonClass(generateAdapter = true)
public data class DeleteDisconnectVkUserResponse(
    @Json(name = "user_id")
    public val userId: Int,
    @Json(name = "vk_id")
    public val vkId: Int?,
    @Json(name = "grade")
    public val grade: Int?,
    @Json(name = "authorization")
    public val authorization: Authorization?,
)
