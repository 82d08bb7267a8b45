/*
 * Holds the academic term id sent as the JSON field academicTermId.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubjectYearMarkListRequest(
    @Json(name = "academicTermId") val academicTermId: String,
)
