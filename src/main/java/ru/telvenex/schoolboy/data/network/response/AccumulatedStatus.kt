/*
 * Moshi model of an accumulated bonus status response. Fields with defaults may be missing from
 * the JSON. amount and mobile have no defaults, so the adapter passes them explicitly even when
 * they are absent.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccumulatedStatus constructor(
        @Json(name = "userId") val userId: String? = null,
        @Json(name = "bonusStatus") val bonusStatus: String? = null,
        @Json(name = "startedAt") val startedAt: Long? = null,
        @Json(name = "amount") val amount: Int?,
        @Json(name = "mobile") val mobile: String?,
        @Json(name = "updatedAt") val updatedAt: Long? = null,
        @Json(name = "responseCode") val tele2ResponseCode: String? = null
)
