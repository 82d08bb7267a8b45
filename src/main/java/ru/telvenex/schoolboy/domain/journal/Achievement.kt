package ru.telvenex.schoolboy.domain.journal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An achievement as a digest reports it; type identifies it across digests.
 */
@JsonClass(generateAdapter = true)
data class Achievement(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "image") val image: String,
    @Json(name = "descriptionImage") val descriptionImage: String
)
