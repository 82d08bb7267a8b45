/*
 * Carries a deleted flag and an id that Moshi maps to the JSON keys "deleted" and "lessonId".
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletedEventStatusResponse(
    @Json(name = "deleted")
    val deleted: Boolean,
    @Json(name = "lessonId")
    val idEvent: String
)
