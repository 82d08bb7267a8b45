/*
 * Holds a response with a required ok flag and a required path string.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileImageResponse(
    @Json(name = "ok") val ok: Boolean,
    @Json(name = "path") val path: String
)
