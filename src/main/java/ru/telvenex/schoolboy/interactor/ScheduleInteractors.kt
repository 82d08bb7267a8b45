/*
 * Forwards schedule requests to the repository for two views: the schedule for one date and a
 * weekly list of items. The load methods start fetching, and results arrive through the matching
 * flows rather than as return values.
 */
package ru.telvenex.schoolboy.interactor

import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.repository.ScheduleRepository
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.schedule.Schedule
import ru.telvenex.schoolboy.domain.schedule.ScheduleItem

class ScheduleInteractors @Inject constructor(
    private val scheduleRepository: ScheduleRepository
) {
    /**
     * The getter reads the repository property again on each access.
     */
    val scheduleFlow: Flow<Schedule> get() = scheduleRepository.scheduleFlow

    suspend fun loadSchedule(date: LocalDate) {
        scheduleRepository.loadSchedule(date)
    }

    fun getWeeklyScheduleFlow(): Flow<List<ScheduleItem>> = scheduleRepository.getWeeklyScheduleFlow()

    suspend fun loadWeeklySchedule(period: Period) {
        scheduleRepository.loadWeeklySchedule(period)
    }
}
