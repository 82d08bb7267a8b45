/*
 * Each method hands its work to the homework repository or to the remote-config repository. The
 * only logic here is the date filter on progress and the fixed completion filter on loads. Flows
 * come paired with load methods of the same subject: homeworkFlow with loadHomework, and the
 * actual and archive flows with loadActualHomework and loadArchiveHomework.
 */
package ru.telvenex.schoolboy.interactor

import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import ru.telvenex.schoolboy.data.network.request.CompletionStatusFilter
import ru.telvenex.schoolboy.data.network.response.HideViewElements
import ru.telvenex.schoolboy.data.repository.FirebaseRemoteRepository
import ru.telvenex.schoolboy.data.repository.HomeworkRepository
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress

/**
 * Homework lists and progress, and the remote settings that hide parts of homework.
 */
class HomeworkInteractors @Inject constructor(
    private val homeworkRepository: HomeworkRepository,
    private val firebaseRemoteRepository: FirebaseRemoteRepository
) {
    /**
     * Progress of the given day only: the progress kept from another day is not passed on.
     */
    fun getHomeworkProgressFlowWithoutCachedItem(date: LocalDate): Flow<HomeworkProgress> =
        homeworkRepository.getHomeworkProgressFlow(date).filter { date in it.period }

    /**
     * Carries no data, only a Unit for each event the repository reports for the date.
     */
    fun getHomeworkProgressChangesFlow(date: LocalDate): Flow<Unit> =
        homeworkRepository.getHomeworkProgressChangesFlow(date)

    suspend fun loadHomeworkProgress(date: LocalDate) {
        homeworkRepository.loadHomeworkProgress(date)
    }

    /**
     * Calls the repository on every read of the property instead of keeping a flow here.
     */
    val homeworkFlow: Flow<List<Homework>>
        get() = homeworkRepository.getHomeworkFlow()

    suspend fun loadHomework(period: Period) {
        homeworkRepository.loadHomework(period)
    }

    fun getHomeworkActualFlow(): Flow<List<Homework>> = homeworkRepository.getHomeworkActualFlow()

    /**
     * The actual and archive loads always pass CompletionStatusFilter.ALL, so callers cannot
     * narrow them by completion state through this class.
     */
    suspend fun loadActualHomework(period: Period) {
        homeworkRepository.loadActualHomework(period, CompletionStatusFilter.ALL)
    }

    fun getHomeworkArchiveFlow(): Flow<List<Homework>> = homeworkRepository.getHomeworkArchiveFlow()

    suspend fun loadArchiveHomework(period: Period) {
        homeworkRepository.loadArchiveHomework(period, CompletionStatusFilter.ALL)
    }

    /**
     * Returns the completed flag the server kept.
     */
    suspend fun changeHomeworkStatus(newHomework: Homework, oldHomework: Homework): Boolean =
        homeworkRepository.changeHomeworkStatus(newHomework, oldHomework)

    /**
     * A null note becomes an empty string before it reaches the repository.
     */
    suspend fun changeHomeworkStatus(homework: Homework, completed: Boolean, note: String?): Boolean =
        homeworkRepository.changeHomeworkStatus(homework, completed, note.orEmpty())

    fun getHideViewElementsFlow(): Flow<HideViewElements> = firebaseRemoteRepository.getHideViewElementsFlow()

    /**
     * Returns the loaded settings to the caller, unlike the homework loads here, which return
     * nothing.
     */
    suspend fun loadHideViewElements(): HideViewElements = firebaseRemoteRepository.loadHideViewElements()

    /**
     * Hands settings already shown back to the remote config, which passes them on again.
     */
    fun fetchOldData(oldData: HideViewElements) = firebaseRemoteRepository.fetchOldData(oldData)
}
