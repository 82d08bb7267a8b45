package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device's push token, sent to register or unregister it for notifications.
 */
@JsonClass(generateAdapter = true)
data class TokenRequest(
    @Json(name = "token") val token: String
)
