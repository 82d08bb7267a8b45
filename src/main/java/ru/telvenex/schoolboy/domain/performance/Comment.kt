/*
 * Holds a teacher's comment, with both the text and the teacher optional, read from JSON by a
 * Moshi-generated adapter and made Java-serializable.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import ru.telvenex.schoolboy.domain.lesson.Teacher

@JsonClass(generateAdapter = true)
data class Comment(
    @Json(name = "comment") val comment: String?,
    @Json(name = "teacher") val teacher: Teacher?
) : Serializable
