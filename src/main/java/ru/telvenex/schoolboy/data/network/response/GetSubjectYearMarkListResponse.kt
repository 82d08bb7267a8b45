/*
 * Wraps the subject year marks list from a network response and converts it into a
 * GetSubjectYearMarkListEntity.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark
import ru.telvenex.schoolboy.util.toJson
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class GetSubjectYearMarkListResponse(
    @Json(name = "subjectYearMarks")
    val subjectYearMarks: List<SubjectYearMark>
) {
    /**
     * Stamps the entity with the current local time and converts the marks list with the toJson
     * helper.
     */
    fun toEntity(accessToken: String, academicTermId: String): GetSubjectYearMarkListEntity =
        GetSubjectYearMarkListEntity(
            academicTermId,
            LocalDateTime.now().toJson(),
            accessToken,
            subjectYearMarks.toJson()
        )
}
