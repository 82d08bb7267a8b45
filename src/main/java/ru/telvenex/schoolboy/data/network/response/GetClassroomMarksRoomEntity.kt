/*
 * Stores a classroom marks result with the rating list kept as JSON text next to its term, token
 * and update time.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.util.getDefaultGson

data class GetClassroomMarksRoomEntity(
    val academicTermId: String,
    val dateUpdate: String?,
    val accessToken: String,
    val classroomMarksRating: String,
    val leaderboardPlaceText: String?
) {
    /**
     * Parses the rating text with the default Gson; term, token and update time are not carried
     * over.
     */
    fun toGetClassroomMarksResponse() = GetClassroomMarksResponse(
        classroomMarksRating = getDefaultGson().fromJson(
            classroomMarksRating, object : TypeToken<List<ClassroomMarksRating>>() {}.type
        ),
        leaderboardPlaceText = leaderboardPlaceText
    )
}
