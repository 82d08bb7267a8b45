/*
 * A lesson's classroom, with id and title both required in JSON; Serializable like Teacher.
 */
package ru.telvenex.schoolboy.domain.lesson

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Classroom(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String
) : Serializable
