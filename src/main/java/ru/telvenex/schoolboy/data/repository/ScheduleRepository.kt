/*
 * Loads either one day's schedule or the schedule items for a period. Copies in
 * scheduleRoomRepository are used while their stored time is still later than now; otherwise the
 * data is fetched from the Api, saved, and any stale cached entries are deleted first. Results are
 * published rather than returned. loadSchedule emits to a replaying shared flow, and
 * loadWeeklySchedule sets a state flow that starts at null. Collectors of scheduleFlow or
 * getWeeklyScheduleFlow receive nothing until the matching load method has run.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.PeriodRequest
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.schedule.Schedule
import ru.telvenex.schoolboy.domain.schedule.ScheduleItem
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemBreak
import ru.telvenex.schoolboy.util.setValueAsUnique

class ScheduleRepository @Inject constructor(
    private val api: Api,
    private val scheduleRoomRepository: ScheduleRoomRepository
) {
    /**
     * With replay = 1, a collector that subscribes after loadSchedule has finished still receives
     * the latest schedule.
     */
    private val mutableScheduleFlow = MutableSharedFlow<Schedule>(
        replay = 1
    )

    val scheduleFlow: Flow<Schedule>
        get() = mutableScheduleFlow.filterNotNull()

    suspend fun loadSchedule(date: LocalDate) {
        val encryptedSchedulePeriodRequest = PeriodRequest(Period.oneDay(date))

        // The stored time acts as an expiry: a value later than now marks the cached schedule as
        // usable.
        val (lastUpdatedTime, encryptedSchedule) = scheduleRoomRepository.retrieveEncryptedScheduleAndUpdateTime(
            encryptedSchedulePeriodRequest.period
        )

        // Cached schedule is still valid, use it instead of the network
        if (lastUpdatedTime > LocalDateTime.now() && encryptedSchedule != null) {
            mutableScheduleFlow.emit(encryptedSchedule.toSchedule())
            return
        }

        if (encryptedSchedule != null) {
            // The stale cached schedule is removed before the network request, so the fresh
            // response saved below does not sit beside it.
            scheduleRoomRepository.deleteScheduleWithEncryptedAccessToken(encryptedSchedule)
        }

        val schedule = api.getSchedule(encryptedSchedulePeriodRequest)
        scheduleRoomRepository.saveScheduleResponseToDatabase(schedule, encryptedSchedulePeriodRequest.period)
        mutableScheduleFlow.emit(schedule)
    }

    /**
     * Because the start value is null, filterNotNull holds back collectors until the first weekly
     * load sets a list.
     */
    private val mutableScheduleFlowWeekly = MutableStateFlow<List<ScheduleItem>?>(null)

    fun getWeeklyScheduleFlow(): Flow<List<ScheduleItem>> =
        mutableScheduleFlowWeekly.filterNotNull()

    suspend fun loadWeeklySchedule(period: Period) {
        val request = PeriodRequest(period)
        val (lastUpdatedTime, encryptedSchedules) = scheduleRoomRepository.retrieveEncryptedSchedulesAndUpdateTime(request.period)
        // Cached schedules are still valid, use them instead of the network
        if (lastUpdatedTime > LocalDateTime.now() && encryptedSchedules.isNotEmpty()) {
            // Both paths drop ScheduleItemBreak entries, so the weekly flow carries only non-break
            // items.
            val items = encryptedSchedules.toMutableList()
            items.removeIf { it is ScheduleItemBreak }
            mutableScheduleFlowWeekly.setValueAsUnique(items)
            return
        }

        // This call takes no period argument, so what it deletes is not narrowed to
        // request.period.
        deleteAllSchedulesIfNotEmpty(encryptedSchedules)

        val schedule = api.getSchedule(request)
        scheduleRoomRepository.saveScheduleResponseToDatabase(schedule, request.period)

        val items = schedule.items.toMutableList()
        items.removeIf { it is ScheduleItemBreak }
        mutableScheduleFlowWeekly.setValueAsUnique(items)
    }

    /**
     * The delete is skipped when nothing was cached, such as on the first load of a period.
     */
    private fun deleteAllSchedulesIfNotEmpty(encryptedSchedules: List<ScheduleItem>) {
        if (encryptedSchedules.isNotEmpty()) {
            scheduleRoomRepository.deleteAllScheduleWithEncryptedAccessToken()
        }
    }
}
