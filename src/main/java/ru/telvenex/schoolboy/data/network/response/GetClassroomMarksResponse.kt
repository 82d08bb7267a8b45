/*
 * Holds the classroom marks rating parsed by Moshi with no subject split, and toRoomEntity turns
 * it into a GetClassroomMarksRoomEntity whose rating list and current time are JSON strings.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.util.toJson
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class GetClassroomMarksResponse(
    @Json(name = "classroomMarksRating")
    val classroomMarksRating: List<ClassroomMarksRating>,
    @Json(name = "leaderboardPlaceText")
    val leaderboardPlaceText: String?,
) {
    /**
     * The parameters come as token then term, but the entity takes the term first; academicTermId
     * is a String here.
     */
    fun toRoomEntity(accessToken: String, academicTermId: String): GetClassroomMarksRoomEntity {
        return GetClassroomMarksRoomEntity(
            academicTermId,
            LocalDateTime.now().toJson(),
            accessToken,
            classroomMarksRating.toJson(),
            leaderboardPlaceText
        )
    }
}
