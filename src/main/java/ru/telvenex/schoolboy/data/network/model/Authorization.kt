/*
 * Holds a nullable scheme and credentials pair read from the same-named JSON keys.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Authorization(
    @Json(name = "scheme") val scheme: String?,
    @Json(name = "credentials") val credentials: String?
)
