/*
 * Required background and title of a preview, annotated with matching JSON names for both Gson and
 * Moshi.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Preview(
    @SerializedName("background")
    @Json(name = "background")
    val background: Background,
    @SerializedName("title")
    @Json(name = "title")
    val title: String
)
