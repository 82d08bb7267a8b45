/*
 * Holds one notification payload as decoded from JSON; the Moshi and Gson annotations map each
 * property to the same key, so either library reads the same names. value and subject are
 * required, while the other four fields default to null when absent.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.domain.notifications.NotificationInfoEntity

/**
 * Moshi generates an adapter for this class; toEntity copies every field into
 * NotificationInfoEntity except lessonStartDateTime.
 */
@JsonClass(generateAdapter = true)
data class NotificationInfo(
    @Json(name = "value") @field:SerializedName(value = "value") val value: Int,
    @Json(name = "subject") @field:SerializedName(value = "subject") val subject: String,
    @Json(name = "lessonStartDateTime") @field:SerializedName(value =
            "lessonStartDateTime") val lessonStartDateTime: Long? = null,
    @Json(name = "setMarkDate") @field:SerializedName(value = "setMarkDate") val setMarkDate:
            LocalDateTime? = null,
    @Json(name = "type") @field:SerializedName(value = "type") val type: String? = null,
    @Json(name = "weight") @field:SerializedName(value = "weight") val weight: Int? = null
) {
    /**
     * Converts the network model to a domain entity.
     */
    fun toEntity(): NotificationInfoEntity =
            NotificationInfoEntity(value, subject, type = type, setMarkDateTime =
            setMarkDate, weight = weight)
}
