package ru.telvenex.schoolboy.domain.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body that marks the notification with this id as viewed.
 */
@JsonClass(generateAdapter = true)
data class NotificationsViewed(
    @Json(name = "id") val id: String,
)
