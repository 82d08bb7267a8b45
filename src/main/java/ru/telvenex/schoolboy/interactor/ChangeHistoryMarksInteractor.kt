/*
 * Passes mark change history from the repository to callers: loadChangeHistoryMarks starts a fetch
 * for one mark, and changeHistoryMarksFlow delivers each repository emission reduced to its
 * history list.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.telvenex.schoolboy.data.network.response.MarkLessonResponse
import ru.telvenex.schoolboy.data.repository.ChangeHistoryMarksRepository

class ChangeHistoryMarksInteractor @Inject constructor(
    private val changeHistoryMarksRepository: ChangeHistoryMarksRepository
) {
    /**
     * Each read of this property wraps the repository flow in a fresh map, so no flow is stored
     * here.
     */
    val changeHistoryMarksFlow: Flow<List<MarkLessonResponse>>
        get() = changeHistoryMarksRepository.changeHistoryMarksFlow.map { it.history }

    suspend fun loadChangeHistoryMarks(markId: Long) {
        changeHistoryMarksRepository.loadChangeHistoryMarks(markId)
    }
}
