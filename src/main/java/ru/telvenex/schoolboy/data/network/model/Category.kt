/*
 * Network model of a category with a required integer id and a title, mapped for Gson and Moshi.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category (
    @SerializedName("id")
    @Json(name = "id") val id: Int,
    @SerializedName("title")
    @Json(name = "title") val title: String
)
