/*
 * Request body with a required academic term id and an optional subject sent under the key
 * "subjectId".
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubjectAverageMarkListRequest(
	@Json(name = "academicTermId") val academicTermId: String,
	@Json(name = "subjectId") val subject: String?
)
