/*
 * Holds a list of notifications plus one shared count and turns them into domain entities.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.data.network.model.Count
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity

@JsonClass(generateAdapter = true)
data class NotificationsResponse(
    @Json(name = "notifications")
    val notifications: List<NotificationResponse>?,
    @Json(name = "count")
    val count: Count,
) {
    /**
     * A null list yields null and an empty list yields an empty list; every entity gets the same
     * count.notViewed value after its own conversion.
     */
    fun toEntity(): List<NotificationEntity>? = notifications?.map {
        it.toEntity().apply {
            countNotViewed = count.notViewed
        }
    }
}
