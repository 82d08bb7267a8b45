/*
 * Holds one subject's marks for a term as parsed from JSON and turns them into a cache row. The
 * nested subject, marks, term mark and average are each stored as JSON text, and the motivation
 * text is stored as it is.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.data.network.response.SubjectPerformanceRoomEntity
import ru.telvenex.schoolboy.domain.subject.Subject
import ru.telvenex.schoolboy.util.toJson

/**
 * A subject's marks in one academic term with the term mark, the average and advice.
 */
@JsonClass(generateAdapter = true)
data class SubjectPerformance(
    @Json(name = "subject") val subject: Subject,
    @Json(name = "marks") val marks: List<MarkLesson>?,
    @Json(name = "markAcademicTerm") val markAcademicTerm: MarkAcademicTerm?,
    @Json(name = "markAverage") val markAverage: MarkAverage?,
    @Json(name = "motivationText") val motivationText: String?
) {
    /**
     * Builds the cache row keyed by term and subject id. dateUpdate takes the current time at the
     * moment of the call. Absent marks, term mark or average stay null rather than becoming JSON
     * text.
     */
    fun toRoomEntity(accessToken: String, academicTermId: String) = SubjectPerformanceRoomEntity(
        academicTermId = academicTermId,
        subjectId = subject.id,
        dateUpdate = LocalDateTime.now().toJson(),
        accessToken = accessToken,
        subject = subject.toJson(),
        marks = marks?.toJson(),
        markAcademicTerm = markAcademicTerm?.toJson(),
        markAverage = markAverage?.toJson(),
        motivationText = motivationText
    )
}
