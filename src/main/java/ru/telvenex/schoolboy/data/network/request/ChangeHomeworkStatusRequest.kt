/*
 * Request body with homework id, completion flag and note, where note is the only nullable
 * property.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeHomeworkStatusRequest(

    @Json(name = "homeworkId") val homeworkId: String,

    @Json(name = "completed") val completed: Boolean,

    @Json(name = "note") val note: String?

)
