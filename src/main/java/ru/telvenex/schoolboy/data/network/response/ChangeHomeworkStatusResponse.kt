/*
 * Holds the required "completed" flag and the optional "note" from a homework status change
 * response.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeHomeworkStatusResponse(
    @Json(name = "completed") val completed: Boolean,
    @Json(name = "note") val note: String?
)
