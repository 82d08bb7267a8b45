/*
 * Stored form of a schedule: the schedule itself is kept as a JSON string beside the access token,
 * the period start in epoch seconds and a PeriodEntity. toSchedule rebuilds a Schedule from that
 * string with the same Moshi setup that Schedule.toEntity uses, so the LESSON and BREAK labels
 * must match on both sides. initEmptySchedule creates a placeholder with periodStart 0 and no
 * items.
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.time.LocalDate
import java.time.LocalDateTime
import okio.Buffer
import ru.telvenex.schoolboy.data.json.LocalDateAdapter
import ru.telvenex.schoolboy.data.json.LocalDateTimeAdapter
import ru.telvenex.schoolboy.domain.PeriodEntity
import ru.telvenex.schoolboy.util.toJson

data class ScheduleEntity(
    val accessToken: String,
    val periodStart: Long,
    val periodForStorage: PeriodEntity,
    val schedule: String,
    val dateUpdate: String?
) {
    fun toSchedule(): Schedule {
        val moshi = Moshi.Builder()
            .add(LocalDate::class.java, LocalDateAdapter().nullSafe())
            .add(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
            .add(
                PolymorphicJsonAdapterFactory.of(ScheduleItem::class.java, "type")
                    .withSubtype(ScheduleItemLesson::class.java, "LESSON")
                    .withSubtype(ScheduleItemBreak::class.java, "BREAK")
            )
            .build()
        // Wraps the stored string in a buffer so the adapter can read it as a stream.
        val reader = JsonReader.of(Buffer().writeUtf8(schedule))
        val adapter = ScheduleJsonAdapter(moshi)

        return adapter.fromJson(reader)
    }

    companion object {

        /**
         * The schedule JSON comes from a ProxySchedule built from the PeriodEntity's begin and end
         * values with an empty item list, and dateUpdate is an empty string rather than null.
         */
        fun initEmptySchedule(accessToken: String, periodEntity: PeriodEntity): ScheduleEntity {
            return ScheduleEntity(
                accessToken,
                0L,
                periodEntity,
                toJson(
                    ProxySchedule(
                        ProxySchedule.ProxyPeriod(
                            periodEntity.beginPeriod,
                            periodEntity.endPeriod
                        ),
                        listOf()
                    )
                ),
                ""
            )
        }
    }
}
