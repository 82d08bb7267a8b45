/*
 * Holds year marks stored as one JSON string, next to the term, token and update date.
 * toSubjectYearMarks parses that string with getDefaultGson into a GetSubjectYearMarkListResponse.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark
import ru.telvenex.schoolboy.util.getDefaultGson

data class GetSubjectYearMarkListEntity(
    val academicTermId: String,
    val dateUpdate: String?,
    val accessToken: String,
    val subjectYearMarks: String
) {
    fun toSubjectYearMarks(): GetSubjectYearMarkListResponse {
        // The TypeToken carries the element type, so Gson builds SubjectYearMark items rather than
        // untyped maps.
        val subjectYearMarks = getDefaultGson().fromJson<List<SubjectYearMark>>(this.subjectYearMarks, object : TypeToken<List<SubjectYearMark>>() {}.type)
        return GetSubjectYearMarkListResponse(subjectYearMarks = subjectYearMarks)
    }
}
