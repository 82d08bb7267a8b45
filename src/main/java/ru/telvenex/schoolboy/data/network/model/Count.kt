/*
 * Network model of counts: a required total and a required notViewed number, mapped for Gson and
 * Moshi.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Count (
    @SerializedName("total")
    @Json(name = "total") val total: Int,
    @SerializedName("notViewed")
    @Json(name = "notViewed") val notViewed: Int
)
