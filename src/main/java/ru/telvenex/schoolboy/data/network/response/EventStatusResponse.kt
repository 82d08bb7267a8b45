package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply whose only field read is the result string; other names are skipped.
 */
@JsonClass(generateAdapter = true)
data class EventStatusResponse(
    @Json(name = "result") val result: String
)
