/*
 * Holds two required strings, progress and value, that Moshi parses from JSON; the class is also
 * Java-serializable.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarkAverage(
    @Json(name = "progress") val progress: String,
    @Json(name = "value") val value: String
) : Serializable
