/*
 * Loads the change history of one mark and publishes it on a replaying flow. A stored history is
 * reused while its stored time is ahead of now. Otherwise any stale entry is deleted, the history
 * is fetched from the API by mark id, and it is stored against that id before being emitted.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryResponse

class ChangeHistoryMarksRepository@Inject constructor(
    private val api: Api,
    private val performanceRoomRepository: PerformanceRoomRepository
) {
    /**
     * replay = 1 lets a collector that subscribes after loadChangeHistoryMarks still receive the
     * last history.
     */
    private val _changeHistoryMarksFlow = MutableSharedFlow<MarkChangeHistoryResponse>(replay = 1)
    val changeHistoryMarksFlow get() = _changeHistoryMarksFlow.filterNotNull()

    suspend fun loadChangeHistoryMarks(markId: Long){
        val retrieveMarkHistoryAndUpdateTime =
            performanceRoomRepository.retrieveEncryptedMarkHistoryAndUpdateTime(markId)
        // True while the stored time is still ahead of now, in which case the stored history is
        // reused.
        val isStoredHistoryFresh = retrieveMarkHistoryAndUpdateTime.first > LocalDateTime.now()
        val markHistoryEntity = retrieveMarkHistoryAndUpdateTime.second
        _changeHistoryMarksFlow.emit(
            if(isStoredHistoryFresh && markHistoryEntity != null){
                markHistoryEntity.toMarkChangeHistoryResponse()
            } else {
                // The stale entry is deleted before the fetch, so if the API call throws, nothing
                // is emitted and the deleted entry is not restored.
                if(markHistoryEntity != null){
                    performanceRoomRepository.deleteMarkHistory(markHistoryEntity)
                }
                val changeHistoryMarks =
                    api.getChangeHistoryMarks(markId)
                // The history is saved under the requested markId, which a later call uses to look
                // the entry up again.
                performanceRoomRepository.saveMarkHistoryResponseToDatabase(
                    changeHistoryMarks,
                    markId
                )
                changeHistoryMarks
            }
        )
    }
}
