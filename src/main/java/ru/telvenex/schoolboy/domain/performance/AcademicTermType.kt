/*
 * Kinds of academic term, each serialized under a JSON name equal to its constant name.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json

enum class AcademicTermType {
    @Json(name = "QUARTER")
    QUARTER,

    @Json(name = "TRIMESTER")
    TRIMESTER,

    @Json(name = "SEMESTER")
    SEMESTER,

    @Json(name = "YEAR")
    YEAR,

    @Json(name = "FINAL")
    FINAL,
}
