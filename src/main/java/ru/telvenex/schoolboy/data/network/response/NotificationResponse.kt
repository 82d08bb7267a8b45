/*
 * Models one notification object from a JSON response, with its nested data under "payload", and
 * maps it to a NotificationEntity.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.telvenex.schoolboy.data.network.model.NotificationInfo
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity

@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "payload")
    val notificationInfo: NotificationInfo,
    @Json(name = "viewed")
    val viewed: Boolean,
    @Json(name = "updatedAt")
    val updatedAt: Long?,
    @Json(name = "createdAt")
    val createdAt: Long?,
    @Json(name = "deletedAt")
    val deletedAt: Long?,
    @Json(name = "type")
    val type: String
) {
    /**
     * Passes fields by position, so type comes before viewed here even though the declaration
     * order differs. The nullable timestamps are forwarded unchanged.
     */
    fun toEntity(): NotificationEntity {
        return NotificationEntity(
            id,
            notificationInfo.toEntity(),
            type,
            viewed,
            updatedAt,
            createdAt,
            deletedAt,
        )
    }
}
