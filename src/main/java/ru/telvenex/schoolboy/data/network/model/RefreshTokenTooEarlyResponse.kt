/*
 * Token pair read from JSON; its adapter requires both keys, with non-null values.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenTooEarlyResponse(
    @Json(name = "access_token")
	val access_token: String,
	@Json(name = "refresh_token")
	val refresh_token: String
)
