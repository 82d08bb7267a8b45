/*
 * Holds a period with its schedule items and converts them into a ScheduleEntity for storage. Both
 * toEntity overloads build a Moshi instance with LocalDate and LocalDateTime adapters and a
 * polymorphic factory keyed on the "type" field. They then write this schedule as JSON text
 * through ScheduleJsonAdapter and store the UTC epoch second of the given day's begin as
 * periodStart. They differ only in dateUpdate: the first stamps the current local time, and the
 * second takes the caller's value, which may be null.
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import okio.Buffer
import ru.telvenex.schoolboy.data.json.LocalDateAdapter
import ru.telvenex.schoolboy.data.json.LocalDateTimeAdapter
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.util.toJson

@JsonClass(generateAdapter = true)
data class Schedule(
    @Json(name = "period")
    val period: Period,
    @Json(name = "scheduleItems")
    val items: List<ScheduleItem>
) {

    /**
     * True when items has at least one element; the period is not consulted.
     */
    fun isNotEmpty() = !items.isEmpty()

    /**
     * Keeps only the date part of period.begin and drops the time of day.
     */
    fun startDate(): LocalDate = period.begin.toLocalDate()

    fun toEntity(accessToken: String, periodCurrentDay: Period): ScheduleEntity {
        val moshi = Moshi.Builder()
            .add(LocalDate::class.java, LocalDateAdapter().nullSafe())
            .add(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
            .add(
                PolymorphicJsonAdapterFactory.of(ScheduleItem::class.java, "type")
                    .withSubtype(ScheduleItemLesson::class.java, "LESSON")
                    .withSubtype(ScheduleItemBreak::class.java, "BREAK")
            )
            .build()
        val adapter = ScheduleJsonAdapter(moshi)
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        adapter.toJson(writer, this)
        // readUtf8 drains the buffer, giving the whole JSON document as one string.
        val schedule = buffer.readUtf8()
        // The local begin is read as if it were UTC, so an 08:00 begin maps to the epoch second of
        // 08:00 UTC on that day.
        val periodStart = periodCurrentDay.begin.toEpochSecond(ZoneOffset.UTC)
        val dateUpdate = toJson(LocalDateTime.now())
        val entityPeriod = periodCurrentDay.toEntity()

        return ScheduleEntity(accessToken, periodStart, entityPeriod, schedule, dateUpdate)
    }

    fun toEntity(accessToken: String, periodCurrentDay: Period, dateUpdate: String?): ScheduleEntity {
        val moshi = Moshi.Builder()
            .add(LocalDate::class.java, LocalDateAdapter().nullSafe())
            .add(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
            .add(
                PolymorphicJsonAdapterFactory.of(ScheduleItem::class.java, "type")
                    .withSubtype(ScheduleItemLesson::class.java, "LESSON")
                    .withSubtype(ScheduleItemBreak::class.java, "BREAK")
            )
            .build()
        val adapter = ScheduleJsonAdapter(moshi)
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        adapter.toJson(writer, this)
        val schedule = buffer.readUtf8()
        val periodStart = periodCurrentDay.begin.toEpochSecond(ZoneOffset.UTC)
        val entityPeriod = periodCurrentDay.toEntity()

        return ScheduleEntity(accessToken, periodStart, entityPeriod, schedule, dateUpdate)
    }
}
