/*
 * Maps five snake_case token JSON keys onto camelCase properties. Every field, expiresIn included,
 * is a non-null String, so a null or missing key fails parsing.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("PropertyName")
@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "token_type")
    val tokenType: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "scope")
    val scope: String,
    @Json(name = "expires_in")
    val expiresIn: String
)
