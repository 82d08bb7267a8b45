/*
 * Exposes whether VK ID login is accessible, as a LiveData of separate content states.
 * ContentLoading is built from the repository's accessLoginVkId source and the load function. Its
 * state stream is converted and copied into the LiveData for the ViewModel's lifetime.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.repository.AchievementRepository
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates

class AchievementDetailsViewModel @Inject constructor(
    private val achievementRepository: AchievementRepository
) : ViewModel() {

    private val _isAccessLoginVkId = MutableLiveData<ContentSeparateState<Boolean>>()

    private val contentLoading = ContentLoading(
        viewModelScope,
        achievementRepository.accessLoginVkId,
        ::load
    )

    init {
        // Collection starts before contentLoading.load() is called, and it ends only when
        // viewModelScope is cancelled.
        viewModelScope.launch {
            contentLoading.state.toSeparateStates()
                .collect { _isAccessLoginVkId.value = it }
        }
        contentLoading.load()
    }

    val isAccessLoginVkId: LiveData<ContentSeparateState<Boolean>>
        get() = _isAccessLoginVkId

    fun refresh() {
        contentLoading.refresh()
    }

    /**
     * Passed to ContentLoading as its loader. It returns nothing, so any value has to arrive
     * through the accessLoginVkId source.
     */
    private suspend fun load() {
        achievementRepository.loadAccessLoginVkId()
    }
}
