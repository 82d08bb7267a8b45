/*
 * Groups a subject with its list of per-term marks; Moshi maps both fields, and neither field may
 * be null.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.subject.Subject

@JsonClass(generateAdapter = true)
data class SubjectYearMark(
    @Json(name = "subject")
    val subject: Subject,
    @Json(name = "academicTerms")
    val academicTerms: List<AcademicTermWithMark>
)
