/*
 * Lists the possible lesson marks, each read from and written to JSON under its uppercase name.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json

enum class MarkLessonValue {
  @Json(name = "AWFUL")
  AWFUL,
  @Json(name = "BAD")
  BAD,
  @Json(name = "AVERAGE")
  AVERAGE,
  @Json(name = "GOOD")
  GOOD,
  @Json(name = "EXCELLENT")
  EXCELLENT,
  @Json(name = "DASH")
  DASH
}
