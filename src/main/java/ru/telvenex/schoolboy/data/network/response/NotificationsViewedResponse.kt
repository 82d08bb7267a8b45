/*
 * Maps the JSON key "result" to the required success flag.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsViewedResponse(
    @Json(name = "result")
    val success: Boolean,
)
