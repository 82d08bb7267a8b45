package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.LocalDate

/**
 * JSON keys lack any of the defaulted fields take their defaults; id becomes -1 when absent.
 */
@JsonClass(generateAdapter = true)
data class MarkLesson(
    @Json(name = "value") val value: MarkLessonValue,
    @Json(name = "description") val description: String,
    @Json(name = "lessonStartDateTime") val lessonStartDateTime: LocalDate?,
    @Json(name = "point_deadline") val pointDeadline: LocalDate? = null,
    @Json(name = "comment") val comment: Comment? = null,
    @Json(name = "weight") val weight: Int? = null,
    @Json(name = "created_at") val createdAt: LocalDate? = null,
    @Json(name = "updated_at") val updatedAt: LocalDate? = null,
    @Json(name = "id") val id: Long = -1
) : Serializable
