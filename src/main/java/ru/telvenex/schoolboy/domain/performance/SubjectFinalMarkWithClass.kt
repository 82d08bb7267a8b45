package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.profile.StudyClass

/**
 * Final marks of every subject together with the class they were given in, which decides how the
 * screen shows them.
 */
@JsonClass(generateAdapter = true)
data class SubjectFinalMarkWithClass(
    @Json(name = "studyClass") val studyClass: StudyClass,
    @Json(name = "subjectFinalMarks") val subjectFinalMarks: List<SubjectFinalMark>
)
