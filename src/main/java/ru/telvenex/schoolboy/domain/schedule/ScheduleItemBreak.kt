/*
 * Break entry whose type is fixed to BREAK; it splits its period's length into whole hours and
 * leftover minutes.
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import ru.telvenex.schoolboy.domain.Period

@JsonClass(generateAdapter = true)
class ScheduleItemBreak(
    @Json(name = "text")
    text: String,
    @Json(name = "datetime")
    period: Period
) : ScheduleItem(ScheduleItemType.BREAK, text, period) {

    val hours: Long
        get() = Duration.between(period.begin, period.end).toHours()

    val minutes: Long
        get() {
            val duration = Duration.between(period.begin, period.end)

            // Removes the whole hours first, so 95 minutes gives hours 1 and minutes 35.
            return duration.minusHours(duration.toHours()).toMinutes()
        }
}
