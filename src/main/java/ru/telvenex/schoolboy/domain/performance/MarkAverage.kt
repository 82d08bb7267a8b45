/*
 * Pairs an average mark, kept as a string, with its progress, and is Serializable so it can travel
 * where java.io serialization is used.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarkAverage(
    @Json(name = "value")
    val value: String,
    @Json(name = "progress")
    val progress: MarkProgress,
) : Serializable
