package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the user's id out of the profile response.
 */
@JsonClass(generateAdapter = true)
data class UserId(
    @Json(name = "userId") val userId: String
)
