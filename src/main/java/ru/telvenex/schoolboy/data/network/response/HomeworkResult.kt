/*
 * Holds one homework result read from JSON through Moshi, which can also be passed between Android
 * components as a Parcelable.
 */
package ru.telvenex.schoolboy.data.network.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only materialUuid and status are non-null, so JSON lacking either fails to parse, while every
 * other field may be missing or null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class HomeworkResult(
    @Json(name = "id") val id: Int?,
    @Json(name = "material_uuid") val materialUuid: String,
    @Json(name = "points") val points: Int?,
    @Json(name = "total_points") val totalPoints: Int?,
    @Json(name = "status") val status: HomeworkResultStatus,
    @Json(name = "started_at") val startedAt: String?,
    @Json(name = "duration") val duration: Int?,
    @Json(name = "url") val url: String?
) : Parcelable
