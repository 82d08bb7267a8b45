/*
 * Request body pairing a Period with a CompletionStatusFilter, written under the keys "period" and
 * "completionStatusFilter".
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.Period

@JsonClass(generateAdapter = true)
data class GetHomeworkListRequest(
	@Json(name = "period") val period: Period,
	@Json(name = "completionStatusFilter") val completionStatusFilter: CompletionStatusFilter
)
