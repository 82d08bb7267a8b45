/*
 * Holds a period as two Long values plus schedule items; initEmptySchedule serializes one with no
 * items.
 */
package ru.telvenex.schoolboy.domain.schedule

data class ProxySchedule(
    val period: ProxyPeriod,
    val scheduleItems: List<ScheduleItem>
) {

    data class ProxyPeriod(
        val begin: Long,
        val end: Long
    )
}
