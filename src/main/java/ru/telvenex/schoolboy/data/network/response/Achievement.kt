/*
 * Moshi model of an achievement. title and value are required and non-null, subtitle is optional,
 * and instances are Java-serializable.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Achievement(
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "title") val title: String,
    @Json(name = "value") val value: String
): Serializable
