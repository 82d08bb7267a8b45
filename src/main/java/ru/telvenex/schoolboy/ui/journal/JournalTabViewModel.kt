/*
 * Supplies the journal tab with content states. Domain journal updates from GetJournalUC become UI
 * digests and an achievement gallery, and are handed to ContentLoading together with a refresh
 * action. ContentLoading's state is split by toSeparateStates and posted to state. Loading starts
 * in the constructor, and refresh() reuses the same ContentLoading.
 */
package ru.telvenex.schoolboy.ui.journal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.domain.journal.GetJournalUC
import ru.telvenex.schoolboy.domain.journal.RefreshJournalUC
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates

class JournalTabViewModel @Inject constructor(
    private val getJournalUC: GetJournalUC,
    private val refreshJournalUC: RefreshJournalUC
) :
    ViewModel() {

    private val _state = MutableLiveData<ContentSeparateState<Journal>>()
    /**
     * This must stay above the init block, because Kotlin runs property initializers and init
     * blocks in source order. Moved below init, it would still be null when init uses it.
     */
    private val contentLoading = ContentLoading(
        viewModelScope,
        updatesFlow(), ::refreshInternal
    )
    val state: LiveData<ContentSeparateState<Journal>> = _state

    init {
        viewModelScope.launch {
            // The collector is launched before load() is called, so states produced by the first
            // load are observed.
            contentLoading.state.toSeparateStates().collect { state ->
                _state.value = state
            }
        }
        // A null list of cards from a digest becomes an empty list in updatesFlow, so
        // digestCardList is never null.
        contentLoading.load()
    }

    fun refresh(): Unit = contentLoading.refresh()

    // Maps the domain journal to the UI model
    private fun updatesFlow(): Flow<Journal> =
        getJournalUC.execute().map { journal: ru.telvenex.schoolboy.domain.journal.Journal ->
            Journal(
                digestList = journal.digests.map { digest: ru.telvenex.schoolboy.domain.journal.Digest ->
                    JournalDigestItem(
                        digestId = digest.id,
                        period = digest.period,
                        viewed = digest.viewed,
                        digestCardList = digest.cards ?: listOf()
                    )
                },
                achievementGallery = AchievementGallery(
                    achievementBadgeList = journal.achievementInfos.map { info: ru.telvenex.schoolboy.domain.journal.AchievementInfo ->
                        AchievementBadge(
                            achievement = info.achievement,
                            date = info.lastAchievementDate,
                            counter = info.counter
                        )
                    }
                )
            )
        }

    /**
     * This is passed to ContentLoading by reference. It returns Unit, so it gives ContentLoading
     * no data of its own.
     */
    private suspend fun refreshInternal() {
        refreshJournalUC.execute()
    }
}
