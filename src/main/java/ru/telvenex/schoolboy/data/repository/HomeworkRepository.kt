/*
 * Keeps homework data and daily homework progress for a school diary, serving each from a local
 * encrypted cache while it is still fresh and otherwise loading it from the network and saving it
 * back. Each load method pushes its result into a state or replaying shared flow, and the matching
 * getter exposes it with nulls removed, so a getter can be collected before or after its load
 * runs. Status changes write through to the server and both local stores, then announce the
 * affected date so progress collectors for that day know to reload.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.ChangeHomeworkStatusRequest
import ru.telvenex.schoolboy.data.network.request.CompletionStatusFilter
import ru.telvenex.schoolboy.data.network.request.GetHomeworkListRequest
import ru.telvenex.schoolboy.data.network.request.PeriodRequest
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.util.PublishFlow

/**
 * Three list flows (actual, archive, all) have separate latest values but share one fetch path and
 * one period-keyed cache.
 */
class HomeworkRepository @Inject constructor(
    private val api: Api,
    private val homeworkRoomRepository: HomeworkRoomRepository,
    private val lessonRoomRepository: LessonRoomRepository
) {
    /**
     * Null means nothing has been loaded yet or a reload is in progress.
     */
    private val homeworkProgressFlow = MutableStateFlow<HomeworkProgress?>(null)

    /**
     * The flow carries whatever progress was last loaded, whichever date it was for, because the
     * date argument is not read.
     */
    fun getHomeworkProgressFlow(@Suppress("UNUSED_PARAMETER") date: LocalDate): Flow<HomeworkProgress> {
        return homeworkProgressFlow.filterNotNull()
    }

    suspend fun loadHomeworkProgress(date: LocalDate) {
        val interval = Period.oneDay(date)
        val request = PeriodRequest(interval)

        var (expirationDateTime, encryptedHomeworksProgress) =
            homeworkRoomRepository.retrieveEncryptedHomeworksProgressAndUpdateTime(
                request.period
            )

        // Clearing first means a result equal to the previous one is still emitted again after the
        // null. Subscribers arriving mid-load wait rather than see the old day.
        homeworkProgressFlow.value = null

        // Example: if the row expires at 10:05 and it is now 10:00, the cached progress is
        // decoded. At 10:06 the row is deleted, the server is queried, and the response is saved
        // for the same period.
        val homeworkProgress = if (expirationDateTime > LocalDateTime.now() && encryptedHomeworksProgress != null) {
            encryptedHomeworksProgress.toHomeworkProgress()
        } else {
            if (encryptedHomeworksProgress != null) {
                homeworkRoomRepository.deleteHomeworksProgressWithEncryptedAccessToken(encryptedHomeworksProgress)
            }
            api.getHomeworkProgress(request).also {
                homeworkRoomRepository.saveHomeworksProgressResponseToDatabase(it, request.period)
            }
        }

        homeworkProgressFlow.value = homeworkProgress
    }

    /**
     * With replay = 1 a late collector immediately gets the last emitted list.
     */
    private val homeworkActualStateFlow =
        MutableSharedFlow<List<Homework>?>(replay = 1)

    fun getHomeworkActualFlow(): Flow<List<Homework>> {
        return homeworkActualStateFlow.filterNotNull()
    }

    suspend fun loadActualHomework(
        period: Period,
        completionStatusFilter: CompletionStatusFilter
    ) {
        homeworkActualStateFlow.emit(
            fetchHomeworkList(period, completionStatusFilter)
        )
    }

    private val homeworkArchiveStateFlow =
        MutableSharedFlow<List<Homework>?>(replay = 1)

    fun getHomeworkArchiveFlow(): Flow<List<Homework>> {
        return homeworkArchiveStateFlow.filterNotNull()
    }

    suspend fun loadArchiveHomework(
        period: Period,
        completionStatusFilter: CompletionStatusFilter
    ) {
        homeworkArchiveStateFlow.emit(
            fetchHomeworkList(period, completionStatusFilter)
        )
    }

    private val homeworkStateFlow =
        MutableSharedFlow<List<Homework>?>(replay = 1)

    fun getHomeworkFlow(): Flow<List<Homework>> {
        return homeworkStateFlow.filterNotNull()
    }

    suspend fun loadHomework(
        period: Period,
        completionStatusFilter: CompletionStatusFilter = CompletionStatusFilter.ALL,
    ) {
        homeworkStateFlow.emit(
            fetchHomeworkList(period, completionStatusFilter)
        )
    }

    /**
     * The completion filter goes only into the network request. The cache lookup and save use the
     * period alone, so a cached list is reused whatever filter the caller passes.
     */
    private suspend fun fetchHomeworkList(
        period: Period,
        completionStatusFilter: CompletionStatusFilter
    ): List<Homework>? {
        val (activeUntil, encryptedHomeworks) =
            homeworkRoomRepository.retrieveEncryptedHomeworksAndUpdateTime(period)

        // Same cache rule as progress: a live cached row of this very period is decoded (the
        // lookup also finds shorter periods inside it); any other row is removed before
        // refetching. A decoded response that yields null is emitted as null and is then hidden by
        // filterNotNull in the public flows.
        return if (activeUntil > LocalDateTime.now() && encryptedHomeworks != null && encryptedHomeworks.periodForStorage == period.toEntity()) {
            encryptedHomeworks.toGetHomeworkListResponse()?.homeworkList
        } else {
            if (encryptedHomeworks != null) {
                homeworkRoomRepository.deleteHomeworksWithEncryptedAccessToken(encryptedHomeworks)
            }
            val request = GetHomeworkListRequest(
                period,
                completionStatusFilter
            )
            api.getHomeworkList(request).also {
                // The lesson store is updated before the raw response is cached, so both stores
                // reflect the same server list.
                lessonRoomRepository.updateHomeworksDB(period, it.homeworkList)
                homeworkRoomRepository.saveHomeworksResponseToDatabase(it, period)
            }.homeworkList
        }
    }

    private val changedHomeworkProgressDatesFlow = PublishFlow<LocalDate>()

    /**
     * Only announcements whose date equals this one pass, and each is reduced to Unit as a plain
     * reload signal.
     */
    fun getHomeworkProgressChangesFlow(date: LocalDate): Flow<Unit> {
        return changedHomeworkProgressDatesFlow
            .filter { it.isEqual(date) }
            .map {}
    }

    /**
     * Returns the server's completed flag, not the requested one.
     */
    suspend fun changeHomeworkStatus(
        homework: Homework,
        completed: Boolean,
        note: String
    ): Boolean {
        val request = ChangeHomeworkStatusRequest(
            homeworkId = homework.id,
            completed = completed,
            note = note
        )
        val response = api.changeHomeworkStatus(request)
        val serverSideCompletedFlag = response.completed

        // The requested values are stored locally whatever the server answers. Listeners are
        // notified only when the server's flag agrees with the request.
        val fromRequest = homework.copy(
            note = note,
            completed = completed
        )
        homeworkRoomRepository.updateHomeworkDB(fromRequest, homework)
        lessonRoomRepository.updateHomeworkDB(fromRequest)
        if (serverSideCompletedFlag == completed) {
            // A homework without a deadline is filed under today's progress.
            val date = homework.deadline?.toLocalDate() ?: LocalDate.now()
            changedHomeworkProgressDatesFlow.pass(date)
        }

        return serverSideCompletedFlag
    }

    suspend fun changeHomeworkStatus(
        newHomework: Homework,
        oldHomework: Homework
    ): Boolean {
        // NonCancellable lets the request, both store updates and the notification finish even if
        // the caller's coroutine is cancelled midway.
        return withContext(NonCancellable) {
            val request = ChangeHomeworkStatusRequest(
                homeworkId = newHomework.id,
                completed = newHomework.completed,
                note = newHomework.note
            )

            val response = api.changeHomeworkStatus(request)
            val serverSideCompletedFlag = response.completed
            // The date falls back from deadline to creation time, then to update time, then to
            // today.
            val date = newHomework.deadline?.toLocalDate()
                ?: newHomework.createdAt?.toLocalDate()
                ?: newHomework.updatedAt?.toLocalDate()
                ?: LocalDate.now()
            // Both versions are passed so the homework store can match the stored entry by its old
            // state.
            homeworkRoomRepository.updateHomeworkDB(newHomework, oldHomework)
            lessonRoomRepository.updateHomeworkDB(newHomework)
            if (serverSideCompletedFlag == newHomework.completed) {
                changedHomeworkProgressDatesFlow.pass(date)
            }
            serverSideCompletedFlag
        }
    }
}
