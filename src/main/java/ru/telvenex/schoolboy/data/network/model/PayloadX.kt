package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Content of a story widget; serviceType (POLL, TEXT or LINK) says which of the other fields it
 * carries.
 */
@JsonClass(generateAdapter = true)
data class PayloadX(
    @SerializedName("serviceType") @Json(name = "serviceType") val serviceType: String,
    @SerializedName("type") @Json(name = "type") val type: String? = null,
    @SerializedName("text") @Json(name = "text") val text: String? = null,
    @SerializedName("options") @Json(name = "options") val options: List<Option>? = null,
    @SerializedName("title") @Json(name = "title") val title: String? = null,
    @SerializedName("link") @Json(name = "link") val link: String? = null,
    @SerializedName("id") @Json(name = "id") val id: Int? = null,
    @SerializedName("args") @Json(name = "args") val args: List<String>? = null
)
