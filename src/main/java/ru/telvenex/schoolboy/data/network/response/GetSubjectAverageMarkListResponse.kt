/*
 * Holds the parsed average-mark list and optional user rating. toEntity flattens them into
 * GetSubjectAverageMarkListEntity by serializing both to strings with toJson and stamping an
 * update date. The entity's toSubjectAverageMarks parses them back.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark
import ru.telvenex.schoolboy.util.toJson
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class GetSubjectAverageMarkListResponse(
    @Json(name = "averageMarks")
    val averageMarks: List<SubjectAverageMark>,
    @Json(name = "userRating")
    val userRating: UserRating?
) {
    fun toEntity(accessToken: String, academicTermId: String): GetSubjectAverageMarkListEntity {
        // The update date is the device's current time at conversion, not a value from the
        // response.
        val dateUpdate = LocalDateTime.now().toJson()
        val averageMarksJson = averageMarks.toJson()
        // The safe call keeps a missing rating as null rather than serializing it.
        val userRatingJson = userRating?.toJson()
        return GetSubjectAverageMarkListEntity(
            academicTermId = academicTermId,
            dateUpdate = dateUpdate,
            accessToken = accessToken,
            averageMarks = averageMarksJson,
            userRating = userRatingJson
        )
    }
}
