/*
 * Request body carrying an event id, which is serialized under the JSON key lessonId, plus an
 * allEvent flag.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventDeletedRequest(
    @Json(name = "lessonId")
    val eventId: String,
    @Json(name = "allEvent")
    val allEvent: Boolean
)
