/*
 * Stored form of a per-subject marks rating; toGetClassroomMarksRatingBySubject rebuilds the
 * response by parsing the rating JSON string with Gson.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.util.defaultGson

data class GetClassroomMarksRatingBySubjectEntity(
    val academicTermId: Int,
    val subjectId: Int,
    val dateUpdate: String?,
    val accessToken: String,
    val classroomMarksRating: String,
    val leaderboardPlaceText: String?
) {
    fun toGetClassroomMarksRatingBySubject(): GetClassroomMarksRatingBySubject {
        // The anonymous TypeToken keeps the list's element type, so Gson builds
        // ClassroomMarksRatingBySubject items; ids, token and dateUpdate are not carried back.
        return GetClassroomMarksRatingBySubject(
            defaultGson.fromJson(
                classroomMarksRating,
                object : TypeToken<List<ClassroomMarksRatingBySubject>>() {}.type
            ),
            leaderboardPlaceText
        )
    }
}
