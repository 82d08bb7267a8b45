/*
 * The direction of a mark trend, read from JSON as UP, DOWN or STABLE.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json

enum class MarkProgress {
  @Json(name = "UP")
  UP,
  @Json(name = "DOWN")
  DOWN,
  @Json(name = "STABLE")
  STABLE
}
