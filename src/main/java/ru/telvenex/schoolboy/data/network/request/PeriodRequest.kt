/*
 * Wraps one domain Period, serialized under the JSON field named period.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.Period

@JsonClass(generateAdapter = true)
data class PeriodRequest(
    @Json(name = "period") val period: Period,
)
