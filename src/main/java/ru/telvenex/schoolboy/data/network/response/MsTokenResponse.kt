package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Token issued by ms-edu.tatar.ru, both for a code exchange and for a refresh.
 */
@JsonClass(generateAdapter = true)
data class MsTokenResponse(
    @Json(name = "token") val token: String
)
