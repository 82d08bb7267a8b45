/*
 * Gson and Moshi annotations map each property to the same JSON key, and Moshi generates the
 * adapter.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Widget(
    @SerializedName("type") @Json(name = "type") val type: String,
    @SerializedName("payload") @Json(name = "payload") val payload: PayloadX
)
