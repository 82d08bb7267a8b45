/*
 * Shows the user's achievement points balance and creates a VK user when asked. ContentLoading
 * pairs the repository's balance flow with loadPoints as its loader. In init, collecting its state
 * into the state LiveData is launched before the first load is called. refresh runs the same
 * loader again. createVkUser works apart from the balance and posts the interactor's result to
 * vkAuthState.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.network.request.VkUserRequest
import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.data.repository.AchievementRepository
import ru.telvenex.schoolboy.data.repository.ProfileRepository
import ru.telvenex.schoolboy.interactor.VkIdInteractor
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates
import ru.telvenex.schoolboy.util.ErrorHandler

class MyAchievementPointsViewModel @Inject constructor(
    private val achievementRepository: AchievementRepository,
    private val profileRepository: ProfileRepository,
    private val errorHandler: ErrorHandler,
    private val vkIdInteractor: VkIdInteractor
) : ViewModel() {


    /**
     * Only the collector started in init writes this value.
     */
    private val _state = MutableLiveData<ContentSeparateState<Balance>>()
    val state: LiveData<ContentSeparateState<Balance>> = _state


    /**
     * The balance reaches the screen through balanceFlow, not through the loader's return value,
     * which is Unit.
     */
    private val contentLoading =
        ContentLoading(viewModelScope, achievementRepository.balanceFlow, ::loadPoints)

    private val _vkAuthState = MutableLiveData<VkIdInteractor.ProfileVkId>()
    val vkAuthState: LiveData<VkIdInteractor.ProfileVkId> = _vkAuthState


    init {
        viewModelScope.launch {
            // toSeparateStates turns each ContentLoading state into a ContentSeparateState before
            // it is posted.
            contentLoading.state.toSeparateStates().collect {
                _state.value = it
            }
        }

        contentLoading.load()
    }

    fun refresh() {
        contentLoading.refresh()
    }

    /**
     * This only tells the repository to reload, and the new balance then arrives through
     * balanceFlow.
     */
    private suspend fun loadPoints() {
        achievementRepository.loadBalance()
    }

    fun createVkUser(vkUser: VkUserRequest) {
        viewModelScope.launch {
            val id = vkIdInteractor.createVkUser(vkUser)
            _vkAuthState.value = id
        }
    }
}
