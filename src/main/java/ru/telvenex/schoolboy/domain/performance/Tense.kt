/*
 * Three time periods, each mapped by Moshi to its uppercase JSON name.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json

enum class Tense {
    @Json(name = "PAST")
    PAST,

    @Json(name = "CURRENT")
    CURRENT,

    @Json(name = "FUTURE")
    FUTURE
}
