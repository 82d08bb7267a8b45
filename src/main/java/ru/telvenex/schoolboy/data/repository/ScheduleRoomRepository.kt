/*
 * Reads and rewrites per-day schedule rows in a local database, keyed by the current OAuth access
 * token passed through toHmacSHA1. Most public methods first refresh that key with
 * generateEncryptedAccessToken, then query schedulesHandler with a UTC epoch-second range and
 * convert rows to Schedule objects and back. To change a day, a method loads each matching row,
 * builds a new item list, deletes the row and inserts the rewritten one.
 * saveScheduleResponseToDatabase does not refresh the key, so it uses whatever key the last
 * refreshing call left. The read methods also return a time one hour after the stored update time.
 */
package ru.telvenex.schoolboy.data.repository

import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.event.Event
import ru.telvenex.schoolboy.domain.schedule.Schedule
import ru.telvenex.schoolboy.domain.schedule.ScheduleEntity
import ru.telvenex.schoolboy.domain.schedule.ScheduleItem
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemType
import ru.telvenex.schoolboy.util.convertLongToLocalDateTime
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.toHmacSHA1

class ScheduleRoomRepository @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val scheduleRoomDb: ScheduleRoomDb
) {
    /**
     * Key shared by every query and insert. It is replaced only when getAccessToken returns a
     * token, so a null token leaves the previous key in place.
     */
    private var encryptAccessToken = ""

    /**
     * Takes only the first returned row and keeps the items lying wholly inside period. It returns
     * that row's update time plus one hour (or now), with a trimmed entity, an empty entity for
     * the row's stored period, or null when no row matched.
     */
    fun retrieveEncryptedScheduleAndUpdateTime(period: Period): Pair<LocalDateTime, ScheduleEntity?> {
        generateEncryptedAccessToken()

        val scheduleEntityList =
            scheduleRoomDb.schedulesHandler.getScheduleByPeriod(
                accessToken = encryptAccessToken,
                startTimestamp = period.begin.toEpochSecond(ZoneOffset.UTC),
                endTimestamp = period.end.toEpochSecond(ZoneOffset.UTC)
            )

        val scheduleListCorrect = mutableListOf<ScheduleItem>()

        val scheduleAll = scheduleEntityList.firstOrNull()?.toSchedule()
        // An item is kept when it begins in [begin, end) and ends in (begin, end]; for a period of
        // 08:00–09:00, an item from 08:30 to 09:15 is dropped because its end passes 09:00.
        scheduleAll?.items?.forEach { scheduleItem ->
            val hurlComparisonEnd =
                period.begin <= scheduleItem.period.begin && scheduleItem.period.begin < period.end
            val hurlContinueThisLesson =
                period.begin < scheduleItem.period.end && scheduleItem.period.end <= period.end

            if (hurlComparisonEnd && hurlContinueThisLesson) {
                scheduleListCorrect += scheduleItem
            }
        }

        // The returned schedule's period is reset to the whole day of the first kept item. With no
        // kept items there is no period, and the schedule stays null.
        val period1 = scheduleListCorrect.firstOrNull()?.let {
            Period.oneDay(it.period.begin.toLocalDate())
        }

        val schedule =
            if (period1 == null) null else scheduleAll?.copy(
                period = period1,
                items = scheduleListCorrect
            )

        // The rebuilt entity reuses the source row's key and update time. When the row exists but
        // nothing fit, initEmptySchedule keeps the row's stored period.
        val scheduleEntity: ScheduleEntity? =
            if (schedule?.period != null) schedule.toEntity(
                accessToken = scheduleEntityList.first().accessToken,
                periodCurrentDay = schedule.period,
                dateUpdate = scheduleEntityList.first().dateUpdate
            )
            else if (scheduleEntityList.firstOrNull() != null)
                ScheduleEntity.initEmptySchedule(
                    accessToken = scheduleEntityList.first().accessToken,
                    periodEntity = scheduleEntityList.first().periodForStorage
                )
            else
                null


        // dateUpdate is stored as a Gson JSON string and parsed back into a LocalDateTime here.
        val lastUpdateDate = scheduleEntityList.firstOrNull()?.dateUpdate?.let {
            defaultGson.fromJson<LocalDateTime?>(
                it,
                object : TypeToken<LocalDateTime?>() {}.type
            )
        }

        return Pair(lastUpdateDate?.plusHours(1) ?: LocalDateTime.now(), scheduleEntity)
    }

    /**
     * Returns the earliest update time plus one hour, with a flat list of items. Exactly seven
     * rows yield all their items; fewer rows yield only the first row spanning a full week; more
     * than seven rows yield an empty list.
     */
    fun retrieveEncryptedSchedulesAndUpdateTime(period: Period): Pair<LocalDateTime, List<ScheduleItem>> {
        generateEncryptedAccessToken()

        val scheduleEntityList =
            scheduleRoomDb.schedulesHandler.getWeeklyScheduleByPeriod(
                accessToken = encryptAccessToken,
                startTimestamp = period.begin.toEpochSecond(ZoneOffset.UTC),
                endTimestamp = period.end.toEpochSecond(ZoneOffset.UTC)
            )

        // the earliest update time among the stored days is kept
        var lastUpdateDate = LocalDateTime.now()
        // A row with no update time counts as now. With no rows at all, the result is now plus one
        // hour.
        scheduleEntityList.forEach {
            val dateUpdate = it.dateUpdate?.let { dateUpdate ->
                defaultGson.fromJson<LocalDateTime?>(
                    dateUpdate,
                    object : TypeToken<LocalDateTime?>() {}.type
                )
            } ?: LocalDateTime.now()
            if (lastUpdateDate >= dateUpdate) lastUpdateDate = dateUpdate
        }

        val lastUpdateTime = lastUpdateDate.plusHours(1) ?: LocalDateTime.now()

        val scheduleListCorrect: List<ScheduleItem>

        if (scheduleEntityList.size == WEEKLY_SCHEDULE_DAYS) { //если даты 7 штук, то выдаем все, не проверяя полноту недели
            val scheduleListFull = ArrayList<ScheduleItem>()
            // Items are concatenated in the order the rows come back. A row whose items are null
            // throws here.
            scheduleEntityList.forEach { scheduleListFull.addAll(it.toSchedule().items!!) }
            scheduleListCorrect = scheduleListFull
        }
        else{
            // With fewer than seven rows, a single stored row whose span covers a week is taken as
            // the whole week. Only the first such row is used.
            if (scheduleEntityList.size < WEEKLY_SCHEDULE_DAYS) {
                val checkedScheduleList = ArrayList<ScheduleEntity>()
                scheduleEntityList.forEach { scheduleEntity ->
                    isWeeklyScheduleLongEnough(scheduleEntity)?.let { checkedScheduleList.add(it) }
                }
                scheduleListCorrect = checkedScheduleList.firstOrNull()?.let{ it.toSchedule().items ?: listOf() } ?: listOf()
            } else {scheduleListCorrect = listOf()}
        }

        return Pair(lastUpdateTime, scheduleListCorrect)
    }

    /**
     * The span is measured in the stored seconds: beginPeriod 0 and endPeriod 604799 give 604799,
     * which reaches WEEKLY_SCHEDULE_SECONDS, so the row passes.
     */
    private fun isWeeklyScheduleLongEnough(scheduleEntity: ScheduleEntity): ScheduleEntity?
                                                            = if (scheduleEntity.periodForStorage.endPeriod - scheduleEntity.periodForStorage.beginPeriod
                                                                                                        >= WEEKLY_SCHEDULE_SECONDS) scheduleEntity else null

// Внесение расписания в репозиторий
    fun saveScheduleResponseToDatabase(responseSchedule: Schedule, period: Period) {
        // The current key is used without a refresh, and the row covers the period passed in
        // rather than the schedule's own period.
        val scheduleEntity = responseSchedule.toEntity(
            accessToken = encryptAccessToken,
            periodCurrentDay = period
        )
        scheduleRoomDb.schedulesHandler.insertNewScheduleData(scheduleEntity)
    }

    /**
     * Inserts an event as a lesson into each stored row for the day of its begin time. It returns
     * without writing if the event lacks a begin or end time.
     */
    fun addExtraScheduleResponseToDatabase(responseEvent: Event, lessonId: String) {
        generateEncryptedAccessToken()

        val schedulesHandler = scheduleRoomDb.schedulesHandler
        val timeBegin = responseEvent.timeBegin ?: return
        val timeEnd = responseEvent.timeEnd ?: return
        val day = Period.oneDay(convertLongToLocalDateTime(timeBegin).toLocalDate())

        val scheduleEntityList =
            schedulesHandler.getScheduleByPeriod(
                accessToken = encryptAccessToken,
                startTimestamp = day.begin.toEpochSecond(ZoneOffset.UTC),
                endTimestamp = day.end.toEpochSecond(ZoneOffset.UTC)
            )

        scheduleEntityList.forEach { oneDayScheduleEntity ->
            val oneDaySchedule = oneDayScheduleEntity.toSchedule()

            val newScheduleItemList: MutableList<ScheduleItem> = arrayListOf()
            val lesson = responseEvent.toScheduleItemLesson(lessonId)

            // An empty day gets the lesson directly, because addEventToScheduleIfNeeded returns an
            // empty list for an empty input and would not add it.
            if (oneDaySchedule.items!!.isEmpty())
                newScheduleItemList.add(lesson)

            newScheduleItemList.addAll(oneDaySchedule.items!!.addEventToScheduleIfNeeded(lesson, responseEvent))

            val changeSchedule = oneDaySchedule.copy(
                items = newScheduleItemList
            )

            // Each row is deleted and then reinserted with the same key and stored period, so the
            // rewritten items replace the old ones.
            schedulesHandler.delete(oneDayScheduleEntity)
            schedulesHandler.insertNewScheduleData(
                changeSchedule.toEntity(
                    oneDayScheduleEntity.accessToken,
                    oneDayScheduleEntity.periodForStorage.toPeriod()
                )
            )
        }
    }

    /**
     * Removes every lesson carrying lessonId, then places the updated event by its begin time.
     * Only rows for the day of the event's new begin time are searched and rewritten.
     */
    fun editScheduleResponseToDatabase(responseEvent: Event, lessonId: String) {
        generateEncryptedAccessToken()

        val schedulesHandler = scheduleRoomDb.schedulesHandler
        val timeBegin = responseEvent.timeBegin ?: return
        val timeEnd = responseEvent.timeEnd ?: return
        val day = Period.oneDay(convertLongToLocalDateTime(timeBegin).toLocalDate())

        val scheduleEntityList =
            schedulesHandler.getScheduleByPeriod(
                accessToken = encryptAccessToken,
                startTimestamp = day.begin.toEpochSecond(ZoneOffset.UTC),
                endTimestamp = day.end.toEpochSecond(ZoneOffset.UTC)
            )

        scheduleEntityList.forEach { oneDayScheduleEntity ->
            val oneDaySchedule = oneDayScheduleEntity.toSchedule()
            val newScheduleItemList: MutableList<ScheduleItem> = arrayListOf()
            val newEventLesson = responseEvent.toScheduleItemLesson(lessonId)

            val copyOldSchedule = oneDaySchedule.items!!.toMutableList()
            copyOldSchedule.removeIf { it.type == ScheduleItemType.LESSON && (it as ScheduleItemLesson).lessonId == lessonId }
            val scheduleListOld  = copyOldSchedule.toList()

            // A day that held only the edited lesson gets it back directly.
            if (scheduleListOld.isEmpty())
                newScheduleItemList.add(newEventLesson)

            newScheduleItemList.addAll(scheduleListOld.addEventToScheduleIfNeeded(newEventLesson, responseEvent))

            val changeSchedule = oneDaySchedule.copy(
                items = newScheduleItemList
            )

            schedulesHandler.delete(oneDayScheduleEntity)
            schedulesHandler.insertNewScheduleData(
                changeSchedule.toEntity(
                    oneDayScheduleEntity.accessToken,
                    oneDayScheduleEntity.periodForStorage.toPeriod()
                )
            )
        }
    }

    /**
     * Returns a copy of the list with eventSchedule inserted in begin-time order among lessons.
     * Example: with lessons at 08:00, 09:00 and 10:00 and an event at 09:30, saveIndexBefore
     * reaches 1, and at the 10:00 lesson the event is inserted at index 2, giving 08:00, 09:00,
     * event, 10:00. Positions in the new list match the source indices until the event is
     * inserted, because each item is copied once.
     */
    private fun List<ScheduleItem>.addEventToScheduleIfNeeded(
        eventSchedule: ScheduleItemLesson,
        responseEvent: Event
    ): MutableList<ScheduleItem> {
        var saveIndexBefore: Int = INDEX_NOT_FOUND
        var scheduleList = mutableListOf<ScheduleItem>()

        // Non-lesson items are copied through unchanged. The event is placed after the last lesson
        // that begins at or before it; if there is none, it goes at index 0. When the last item is
        // a lesson that begins at or before it, the event is appended if it is still absent; if
        // it is still absent after the loop, it goes after the last lesson that begins before it.
        this.forEachIndexed { indexItemSchedule, scheduleItem ->
            when (scheduleItem.type) {
                ScheduleItemType.LESSON -> {
                    scheduleList += (scheduleItem as ScheduleItemLesson)

                    if ((indexItemSchedule == this.size - 1) && (scheduleList.contains(eventSchedule).not())
                        && scheduleItem.period.begin <= convertLongToLocalDateTime(responseEvent.timeBegin!!)) {
                        scheduleList += eventSchedule
                    }
                    else if (scheduleItem.period.begin <= convertLongToLocalDateTime(responseEvent.timeBegin!!))
                        saveIndexBefore = indexItemSchedule
                    else if (saveIndexBefore != INDEX_NOT_FOUND && scheduleList.contains(eventSchedule).not())
                        scheduleList.add(saveIndexBefore + INDEX_AFTER, eventSchedule)
                    else if (scheduleList.contains(eventSchedule).not())
                        // This branch is reached only when no earlier lesson begins at or before
                        // the event. An event at 07:00 before a single 08:00 lesson therefore goes
                        // to index 0.
                        scheduleList.add(INDEX_BEFORE, eventSchedule)
                }
                else -> scheduleList += scheduleItem
            }
        }

        // This covers a list whose last item is not a lesson. In that case the in-loop append
        // never ran, and the event goes right after the last lesson that began at or before it.
        if (saveIndexBefore != INDEX_NOT_FOUND && scheduleList.contains(eventSchedule).not())
            scheduleList.add(saveIndexBefore + INDEX_AFTER, eventSchedule)

        return scheduleList
    }

    /**
     * Removes every lesson with lessonId from all stored rows for the current key, not just one
     * day, and rewrites each row, including rows that had no match.
     */
    fun deleteScheduleResponseToDatabase(lessonId: String) {
        generateEncryptedAccessToken()

        val schedulesHandler = scheduleRoomDb.schedulesHandler
        val scheduleEntityList =
            schedulesHandler.getSchedules(
                accessToken = encryptAccessToken
            )

        scheduleEntityList.forEach { oneDayScheduleEntity ->
            val oneDaySchedule = oneDayScheduleEntity.toSchedule()
            val copyOldSchedule = oneDaySchedule.items!!.toMutableList()
            copyOldSchedule.removeIf { it.type == ScheduleItemType.LESSON && (it as ScheduleItemLesson).lessonId == lessonId }
            val scheduleList  = copyOldSchedule.toList()

            val changeSchedule = oneDaySchedule.copy(
                items = scheduleList
            )

            schedulesHandler.delete(oneDayScheduleEntity)
            schedulesHandler.insertNewScheduleData(
                changeSchedule.toEntity(
                    oneDayScheduleEntity.accessToken,
                    oneDayScheduleEntity.periodForStorage.toPeriod()
                )
            )
        }
    }

    fun deleteScheduleWithEncryptedAccessToken(scheduleEntity: ScheduleEntity) {
        // The refreshed key is not used by the delete itself; the given entity is removed as
        // passed.
        generateEncryptedAccessToken()
        scheduleRoomDb.schedulesHandler.delete(scheduleEntity)
    }

    fun deleteAllScheduleWithEncryptedAccessToken() {
        // Calls deleteAll without refreshing the key.
        scheduleRoomDb.schedulesHandler.deleteAll()
    }


    /**
     * Returns the refreshed key, or the previous one when no access token is available.
     */
    private fun generateEncryptedAccessToken(): String {
        oAuthRepository.getAccessToken()?.let {
            encryptAccessToken = it.toHmacSHA1()
        }
        return encryptAccessToken
    }


    fun deleteAllDB() = scheduleRoomDb.schedulesHandler.deleteAll()


    /**
     * accessToken is the previous raw token. Its hashed form finds the old rows, and nothing
     * changes when no current token exists.
     */
    fun updateAllDBByEncryptedAccessToken(accessToken: String){

        // Every row stored under the old token's key is moved to the new key.
        val beforeEncryptedAccessToken = accessToken.toHmacSHA1()
        val afterEncryptedAccessToken = oAuthRepository.getAccessToken()?.toHmacSHA1() ?: return

        val schedulesHandler = scheduleRoomDb.schedulesHandler
        var scheduleEntity =
            schedulesHandler.getSchedules(accessToken = beforeEncryptedAccessToken)

        // Each row is deleted, then reinserted as a copy under the new key, with all other fields
        // unchanged.
        scheduleEntity.forEach {
            schedulesHandler.delete(schedule = it)
            schedulesHandler.insertNewScheduleData(
                it.copy(
                    accessToken = afterEncryptedAccessToken
                )
            )
        }
    }
}
