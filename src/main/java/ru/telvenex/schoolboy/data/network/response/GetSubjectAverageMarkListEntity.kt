/*
 * Holds an average-mark result with the mark list and the optional rating kept as JSON strings,
 * next to the term, token and update date. It turns back into a response by parsing those strings
 * with the Gson from getDefaultGson.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark
import ru.telvenex.schoolboy.util.getDefaultGson

data class GetSubjectAverageMarkListEntity(
    val academicTermId: String,
    val dateUpdate: String?,
    val accessToken: String,
    val averageMarks: String,
    val userRating: String?
) {
    fun toSubjectAverageMarks(): GetSubjectAverageMarkListResponse {
        val averageMarks = getDefaultGson().fromJson<List<SubjectAverageMark>>(this.averageMarks, object : TypeToken<List<SubjectAverageMark>>() {}.type)
        // A null rating string stays null instead of being parsed.
        val userRating = this.userRating?.let { getDefaultGson().fromJson<UserRating>(it, object : TypeToken<UserRating>() {}.type) }
        return GetSubjectAverageMarkListResponse(averageMarks = averageMarks, userRating = userRating)
    }
}
