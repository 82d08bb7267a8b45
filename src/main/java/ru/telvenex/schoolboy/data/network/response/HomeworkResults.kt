/*
 * Wraps the homework result list, which must be present under the JSON key "results".
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeworkResults(
    @Json(name = "results") val results: List<HomeworkResult>
)
