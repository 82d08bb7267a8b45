/*
 * Carries a mobile string serialized under the JSON field mobile.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneRequest(
    @Json(name = "mobile") val mobile: String,
)
