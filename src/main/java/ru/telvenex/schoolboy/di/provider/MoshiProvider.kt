package ru.telvenex.schoolboy.di.provider

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Provider
import ru.telvenex.schoolboy.data.json.LocalDateAdapter
import ru.telvenex.schoolboy.data.json.LocalDateTimeAdapter
import ru.telvenex.schoolboy.domain.schedule.ScheduleItem
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemBreak
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson

/**
 * Moshi with the app's date adapters and the schedule items picked by their "type"; the model
 * classes bring their own generated adapters.
 */
class MoshiProvider @Inject constructor() : Provider<Moshi> {
    override fun get(): Moshi = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateAdapter().nullSafe())
        .add(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
        .add(
            PolymorphicJsonAdapterFactory.of(ScheduleItem::class.java, "type")
                .withSubtype(ScheduleItemLesson::class.java, "LESSON")
                .withSubtype(ScheduleItemBreak::class.java, "BREAK")
        )
        .build()
}
