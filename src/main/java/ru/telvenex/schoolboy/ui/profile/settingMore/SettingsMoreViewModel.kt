/*
 * Builds the settings screen state from the profile and achievement-balance flows plus the VK
 * sign-in SDK's current session, and exposes it as LiveData. ContentLoading receives the combined
 * flow and uses load as its refresh action; the init block copies its state into _state. Both
 * logout and the collector write _state, so whichever writes last decides what the screen shows.
 * Separately, createVkUser publishes its result through vkAuthState.
 */
package ru.telvenex.schoolboy.ui.profile.settingMore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.vk.auth.main.VkClientAuthLib

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.network.request.VkUserRequest
import ru.telvenex.schoolboy.data.network.response.VkIdStatusType
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.AchievementRepository
import ru.telvenex.schoolboy.data.repository.ProfileRepository
import ru.telvenex.schoolboy.domain.profile.ClassType
import ru.telvenex.schoolboy.domain.profile.ProfileVk
import ru.telvenex.schoolboy.interactor.AccountInteractor
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.interactor.VkIdInteractor
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates
import ru.telvenex.schoolboy.util.ErrorHandler

class SettingsMoreViewModel @Inject constructor(
    private val achievementRepository: AchievementRepository,
    private val profileRepository: ProfileRepository,
    private val errorHandler: ErrorHandler,
    private val sessionInteractors: SessionInteractors,
    private val accountInteractor: AccountInteractor,
    private val localStorage: LocalStorage,
    private val vkIdInteractor: VkIdInteractor,
) : ViewModel() {

    private val _state = MutableLiveData<ContentSeparateState<SettingsMoreUiState>>()
    /**
     * This is declared after _state and before init because Kotlin runs property initializers and
     * init blocks in source order, and init reads both.
     */
    private val contentLoading = ContentLoading(
        scope = viewModelScope,
        updatesFlow = getSettingsMoreUiStateFlow(),
        onRefresh = ::load
    )
    val state: LiveData<ContentSeparateState<SettingsMoreUiState>> = _state

    /**
     * Empty until createVkUser finishes once. After that, each finished call replaces the value,
     * so the last call to complete is the one that stays.
     */
    private val _vkAuthState = MutableLiveData<VkIdInteractor.ProfileVkId>()
    val vkAuthState: LiveData<VkIdInteractor.ProfileVkId> = _vkAuthState

    init {
        viewModelScope.launch {
            contentLoading.state
                .toSeparateStates()
                .collect { state ->
                    _state.value = state
                }
        }

        // Starts the first fetch during construction, after the collector above has been launched,
        // so the screen gets data without the view having to ask.
        contentLoading.load()
    }

    private fun getSettingsMoreUiStateFlow() = combine(
        profileRepository.getProfileFlow(),
        achievementRepository.balanceFlow,
    ) { profile, balance ->
        val profileVk = VkClientAuthLib.profileInfo.let {
            ProfileVk(
                firstName = it?.firstName,
                lastName = it?.lastName,
                fullName = it?.fullName,
                phone = it?.phone
            )
        }

        // Both checks must pass. For example, a live SDK session whose backend status is not
        // ACTIVE gives false.
        val isAttachedVkIdUser =
            VkClientAuthLib.isLoggedIn() && profile.vk?.status == VkIdStatusType.ACTIVE

        // For example, a ninth-grade profile with isHideEduTatar false gives true. A profile with
        // no class gives false.
        val canAppAuthVkIdUser =
            isOpenAuthVkId(profile.studyClass?.classType) && !localStorage.isHideEduTatar

        SettingsMoreUiState(
            profile = profile,
            profileVk = profileVk,
            isOpenAuthVkId = canAppAuthVkIdUser,
            isLoggedIn = isAttachedVkIdUser,
            balance = balance
        )
    }

    /**
     * Both loads run concurrently; a failure in either cancels the other through this scope, and
     * it reaches the catch so the error handler sees it; it is then passed on to the caller, whose
     * failure state ends the loading.
     */
    private suspend fun load() = try {
        coroutineScope {
            val getProfileJob = launch { profileRepository.loadProfile() }
            val getBalanceSettingJob = launch { achievementRepository.loadBalance() }

            getProfileJob.join()
            getBalanceSettingJob.join()
        }
    } catch (e: Throwable) {
        errorHandler.proceed(e)
        throw e
    }

    fun refresh() {
        contentLoading.refresh()
    }

    fun createVkUser(vkUser: VkUserRequest) {
        viewModelScope.launch {
            val result = vkIdInteractor.createVkUser(vkUser)
            _vkAuthState.value = result
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                sessionInteractors.logout()
            } catch (e: Throwable) {
                errorHandler.proceed(e)
            } finally {
                // This runs in finally, so the local account is deleted and the Logout state is
                // posted even if the server logout threw. In that case the error is reported
                // first.
                accountInteractor.deleteCurrentAccount()
                _state.value = ContentSeparateState.Logout()
            }
        }
    }

    /**
     * Falls back to fixed text when nothing is stored, so callers always receive a non-null
     * string. fcmToken below works the same way.
     */
    val clientId: String
        get() = localStorage.idProfile ?: "No have client id"

    val fcmToken: String
        get() = localStorage.fcmToken ?: "No have fcm token"


    /**
     * Passes errors raised outside this ViewModel, such as from the view, to the same handler that
     * load and logout use.
     */
    fun proceedError(e: Throwable) {
        errorHandler.proceed(e)
    }

    /**
     * Null gives false. The classes eighth through twelfth give true, and any other class gives
     * false.
     */
    private fun isOpenAuthVkId(classType: ClassType?): Boolean {
        if (classType == null) {
            return false
        } else {
            return when (classType) {
                ClassType.EIGHTH -> true
                ClassType.NINTH -> true
                ClassType.TENTH -> true
                ClassType.ELEVENTH -> true
                ClassType.TWELFTH -> true
                else -> false
            }
        }
    }
}
