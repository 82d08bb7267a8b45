/*
 * Holds the status string read from a JSON object's status field.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusSendResponse(
        @Json(name = "status") val status: String
)
