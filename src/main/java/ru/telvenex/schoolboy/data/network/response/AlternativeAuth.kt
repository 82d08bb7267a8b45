/*
 * Wraps the AlternativeAuthBody read from the JSON key alternativeAuth.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternativeAuth(
    @Json(name = "alternativeAuth")
    val alternativeAuth: AlternativeAuthBody
)
