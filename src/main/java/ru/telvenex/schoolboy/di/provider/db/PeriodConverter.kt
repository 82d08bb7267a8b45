/*
 * Turns a LocalDateTime into its JSON text via toJson, passing null through.
 */
package ru.telvenex.schoolboy.di.provider.db

import java.time.LocalDateTime
import ru.telvenex.schoolboy.util.toJson

class PeriodConverter {

    fun fromLocalDateTimeToString(value: LocalDateTime?): String? {
        return value?.toJson()
    }
}
