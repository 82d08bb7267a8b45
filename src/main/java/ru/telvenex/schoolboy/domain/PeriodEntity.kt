/*
 * Stores a Period as two epoch-second values; toPeriod converts them back with
 * convertLongToLocalDateTimeUTS.
 */
package ru.telvenex.schoolboy.domain

import ru.telvenex.schoolboy.util.convertLongToLocalDateTimeUTS

data class PeriodEntity(
    val beginPeriod: Long,
    val endPeriod: Long
) {

    fun toPeriod() = Period(beginPeriod.convertLongToLocalDateTimeUTS(),
            endPeriod.convertLongToLocalDateTimeUTS())
}
