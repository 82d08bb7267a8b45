/*
 * Base schedule entry with a type, text and period; the period uses the JSON name "datetime".
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.Period

@JsonClass(generateAdapter = true)
open class ScheduleItem(
    @Json(name = "type")
    val type: ScheduleItemType,
    @Json(name = "text")
    val text: String,
    @Json(name = "datetime")
    val period: Period
)
