/*
 * Request body with one required academic term id, read and written under the key academicTermId.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetClassroomMarkRequest(
    @Json(name = "academicTermId")
    val academicTermId: String
)
