package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.subject.Subject

/**
 * The closing marks of a subject: the mark of the term asked for, the exam, the re-exam if any,
 * and the final mark.
 */
@JsonClass(generateAdapter = true)
data class SubjectFinalMark(
    @Json(name = "subject") val subject: Subject,
    @Json(name = "currentTermMark") val yearMark: MarkAcademicTerm?,
    @Json(name = "exam") val markExam: MarkExam?,
    @Json(name = "reexam") val markReexam: MarkExam?,
    @Json(name = "finalMark") val finalMark: MarkAcademicTerm?
)
