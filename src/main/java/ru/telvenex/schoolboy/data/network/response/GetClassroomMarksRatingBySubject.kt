/*
 * Holds a per-subject classroom marks rating parsed by Moshi, and toEntityRoom flattens it into a
 * storable entity by turning the rating list and the current time into JSON strings.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.util.toJson
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class GetClassroomMarksRatingBySubject(
    @Json(name = "classroomMarksRating")
    val classroomMarksRating: List<ClassroomMarksRatingBySubject>,
    @Json(name = "leaderboardPlaceText")
    val leaderboardPlaceText: String?
) {
    fun toEntityRoom(
        academicTermId: Int,
        subjectId: Int,
        accessToken: String
    ): GetClassroomMarksRatingBySubjectEntity {
        // The update time is taken when this conversion runs, not from the server, and the caller
        // supplies the term, subject and token that key the stored row.
        return GetClassroomMarksRatingBySubjectEntity(
            academicTermId,
            subjectId,
            LocalDateTime.now().toJson(),
            accessToken,
            classroomMarksRating.toJson(),
            leaderboardPlaceText
        )
    }
}
