package ru.telvenex.schoolboy.di.provider

import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Provider
import ru.telvenex.schoolboy.data.json.LocalDateAdapter
import ru.telvenex.schoolboy.data.json.LocalDateTimeAdapter

/**
 * Moshi with the app's date adapters; the model classes bring their own generated adapters.
 */
class MoshiProvider @Inject constructor() : Provider<Moshi> {
    override fun get(): Moshi = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateAdapter().nullSafe())
        .add(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
        .build()
}
