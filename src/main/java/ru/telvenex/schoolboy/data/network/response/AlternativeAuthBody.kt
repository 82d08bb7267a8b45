/*
 * Moshi-mapped settings object with a required enabled flag and optional login, password and token
 * strings, each possibly null.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternativeAuthBody(
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "login") val login: String?,
    @Json(name = "password") val password: String?,
    @Json(name = "token") val token: String?
)
