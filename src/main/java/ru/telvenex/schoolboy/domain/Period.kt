/*
 * Holds a date-time range that can be read by Moshi and serialized by java.io. It offers a
 * date-membership test, conversion to epoch seconds in UTC, and factories for day and week ranges.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.WeekFields
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Period(
    @Json(name = "begin") val begin: LocalDateTime,
    @Json(name = "end") val end: LocalDateTime
) : Serializable {

    /**
     * Compares by calendar date only and includes both end dates, so a period ending at 23:59 on a
     * day still contains that day.
     */
    operator fun contains(date: LocalDate): Boolean {
        val beginLocalDate = begin.toLocalDate()
        val endLocalDate = end.toLocalDate()

        return date.isEqual(beginLocalDate) ||
                date.isAfter(beginLocalDate) && date.isBefore(endLocalDate) ||
                date.isEqual(endLocalDate)
    }

    /**
     * Local times are read as if they were UTC.
     */
    fun toEntity() = PeriodEntity(begin.toEpochSecond(ZoneOffset.UTC), end.toEpochSecond(ZoneOffset.UTC))

    companion object {
        // Ends at 23:59, not 23:59:59.
        fun oneDay(date: LocalDate) = Period(date.atTime(0, 0),
                date.atTime(23, 59))

        fun oneWeek(date: LocalDate): Period {
            val begin = date.atStartOfDay()
            return Period(begin, begin.plusWeeks(1).minusSeconds(1))
        }

        fun oneWeekNext(date: LocalDate): Period {
            val begin = date.atStartOfDay().plusDays(1)
            return Period(begin, begin.plusWeeks(1).minusSeconds(1))
        }

        // For the 10th, end is the 9th at 00:00 and begin is the 3rd at 00:00; contains still
        // matches all of the 9th.
        fun oneWeekBack(date: LocalDate): Period {
            val end = date.atStartOfDay().minusDays(1)
            return Period(end.minusWeeks(1).plusDays(1), end)
        }

        fun currentWeek(): Period {
            // The French week starts on Monday, so day 1 is this week's Monday and the range runs
            // to Sunday 23:59:59.
            val begin = LocalDate.now()
                    .with(WeekFields.of(Locale.FRANCE).dayOfWeek(), 1)
                    .atStartOfDay()

            return Period(begin, begin.plusDays(7).minusSeconds(1))
        }
    }
}
