/*
 * Holds the single status_code value, read from JSON as an AllowedValues.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAllowed(
    @Json(name = "status_code") val statusCode: AllowedValues
)
