package ru.telvenex.schoolboy.domain.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A notification about a mark. update, created and deleted are epoch seconds, null when the event
 * did not happen; countNotViewed is the not viewed total of the page the notification came with.
 */
@JsonClass(generateAdapter = true)
data class NotificationEntity(
    @Json(name = "id") val id: String,
    @Json(name = "info") val info: NotificationInfoEntity,
    @Json(name = "type") val type: String,
    @Json(name = "viewed") var viewed: Boolean,
    @Json(name = "update") val update: Long? = null,
    @Json(name = "created") val created: Long? = null,
    @Json(name = "deleted") val deleted: Long? = null,
    @Json(name = "countNotViewed") var countNotViewed: Int = 0,
)
