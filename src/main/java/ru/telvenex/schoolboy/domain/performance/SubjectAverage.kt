/*
 * Holds a performance entry's mark count and average mark for JSON. Every field is nullable, and
 * Moshi generates the adapter.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class SubjectAverage(
  @Json(name = "perfomanceId")
  val perfomanceId: String?,
  @Json(name = "marksCount")
  val marksCount: Int?,
  @Json(name = "markAverage")
  val markAverage: MarkAverage?
)
