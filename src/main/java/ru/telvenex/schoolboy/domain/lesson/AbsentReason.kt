package ru.telvenex.schoolboy.domain.lesson

import com.squareup.moshi.Json

/**
 * Why a pupil missed a lesson.
 */
enum class AbsentReason {
    @Json(name = "SICK")
    SICK,

    @Json(name = "SKIPPED")
    SKIPPED
}
