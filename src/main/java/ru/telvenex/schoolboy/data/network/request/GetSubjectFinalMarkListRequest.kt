/*
 * Request body carrying only the academic term id, sent under "academicTermId".
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubjectFinalMarkListRequest(
	@Json(name = "academicTermId") val academicTermId: String
)
