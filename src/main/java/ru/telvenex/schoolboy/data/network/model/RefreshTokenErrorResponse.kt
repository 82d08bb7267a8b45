/*
 * Error body with required error and error_description strings, exposed as errorType and
 * errorDescription.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenErrorResponse(
    @Json(name = "error")
    val errorType: String,
    @Json(name = "error_description")
    val errorDescription: String
)
