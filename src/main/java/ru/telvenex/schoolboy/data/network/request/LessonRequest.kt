/*
 * Holds the lesson id sent as the JSON field lessonId.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonRequest(
    @Json(name = "lessonId") val lessonId: String,
)
