/*
 * One mark entry in a change-history list, mapped from JSON by Moshi's generated adapter.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import ru.telvenex.schoolboy.domain.performance.Comment

/**
 * value and description are non-null with no defaults. The properties that have defaults may be
 * absent from the JSON, and a missing id becomes -1.
 */
@JsonClass(generateAdapter = true)
data class MarkLessonResponse(
    @Json(name = "value")
    val value: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "lessonStartDateTime")
    val lessonStartDateTime: LocalDate?,

    @Json(name = "point_deadline")
    val pointDeadline: LocalDate? = null,

    @Json(name = "comment")
    val comment: Comment? = null,

    @Json(name = "weight")
    val weight: Int? = null,

    @Json(name = "created_at")
    val createdAt: LocalDate? = null,

    @Json(name = "updated_at")
    val updatedAt: LocalDate? = null,

    @Json(name = "id")
    val id: Long = -1
)
