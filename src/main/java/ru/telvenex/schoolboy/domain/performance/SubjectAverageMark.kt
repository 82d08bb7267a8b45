/*
 * Pairs a subject with its term mark and average mark for JSON. The subject is required, both
 * marks may be null, and Moshi generates the adapter.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.subject.Subject

@JsonClass(
  generateAdapter = true
)
data class SubjectAverageMark(
  @Json(name = "subject")
  val subject: Subject,
  @Json(name = "markAcademicTerm")
  val markAcademicTerm: MarkAcademicTerm?,
  @Json(name = "markAverage")
  val markAverage: MarkAverage?
)
