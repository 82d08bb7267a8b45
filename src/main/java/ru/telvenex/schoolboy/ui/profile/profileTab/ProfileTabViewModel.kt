/*
 * Backs the profile tab by turning the session interactor's profile, services, stories and
 * achievements flows into LiveData states for the UI. The init block starts collecting every
 * source before it triggers any load. The load calls only start work: results reach the screen
 * through those flows, and only errors are handled at the call site. All sections share one
 * failure counter, but only stories and achievement failures publish it through stateError.
 * Stories, services and achievements are loaded at start only while localStorage.isHideEduTatar is
 * false.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import android.content.ActivityNotFoundException

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.network.model.enums.AchievementsOrderType
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.OAuthRepository
import ru.telvenex.schoolboy.domain.story.StoriesEntity
import ru.telvenex.schoolboy.interactor.AccountInteractor
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates
import ru.telvenex.schoolboy.util.ErrorHandler

class ProfileTabViewModel @Inject constructor(
    private val sessionInteractors: SessionInteractors,
    private val oAuthRepository: OAuthRepository,
    private val errorHandler: ErrorHandler,
    internal val localStorage: LocalStorage,
    private val accountInteractor: AccountInteractor,
    private val customTabsNavigator: CustomTabsNavigator,
) : ViewModel() {

    /**
     * Incremented by profile, services, stories and achievement failures alike, so the value
     * published in _stateError also counts the other sections' failures; reset to 0 at the end of
     * refreshContentAndLoadProfile's coroutine, after the reloads have been started.
     */
    private var countFailed = 0

    private val _stateProfile = MutableLiveData<ProfileStateView>(ProfileStateView.Loading)

    /**
     * Built from storiesFlow and loadStory; load() and refresh() on it are the only ways this
     * class starts a stories load, and its state is what init observes.
     */
    private val contentLoadingStories = ContentLoading(
        viewModelScope,
        sessionInteractors.storiesFlow,
        ::loadStory
    )
    private val _stateStories = MutableLiveData<ContentSeparateState<StoriesEntity>>()


    private val _stateServices = MutableLiveData<ServicesStateView>(ServicesStateView.Loading)

    private val contentLoadingAchievement = ContentLoading(
        viewModelScope,
        sessionInteractors.achievementsFlow,
        ::loadAchievements
    )
    private val _stateAchievements = MutableLiveData<ContentSeparateState<List<AchievementMain>>>()

    /**
     * Starts at 0; after a stories or achievement failure it holds the shared counter value just
     * after that failure.
     */
    private val _stateError = MutableLiveData<Int>(0)

    private fun isHideNotification() = localStorage.isHideEduTatar

    init {
        getProfileFlow()
            .onEach {
                // A profile carrying its own throwable is wrapped as the cause of a new Throwable
                // and sent to handleError, so the state becomes Failed instead of Data.
                if (it.profile.throwable != null) handleError(Throwable(it.profile.throwable))
                else _stateProfile.value = ProfileStateView.Data(it)
            }
            .catch { e -> handleError(e) }
            .launchIn(viewModelScope)

        // Once catch runs, this collection has ended, so later emissions of the combined services
        // flow are no longer turned into Data.
        getServicesFlow()
            .onEach {
                _stateServices.value = ServicesStateView.Data(it)
            }
            .catch { e ->
                _stateServices.value = ServicesStateView.Failed
                // A failure from the flow and one from loadServices raise the same counter.
                countFailed++
                errorHandler.proceed(e)
            }
            .launchIn(viewModelScope)

        contentLoadingStories.state
            .toSeparateStates()
            .onEach {
                // The failure is reported before the state is published, so stateError changes
                // before stateStories does.
                notifyErrorHandlerStoriesOnFailures(it)
                _stateStories.value = it
            }
            .launchIn(viewModelScope)

        contentLoadingAchievement.state
            .toSeparateStates()
            .onEach {
                notifyErrorHandlerAchievementOnFailures(it)
                _stateAchievements.value = it
            }
            .launchIn(viewModelScope)

        // The profile is always requested, even when isHideEduTatar is set.
        loadProfile()

        if (!isHideNotification()) {
            loadData()
        }
    }

    val stateProfile: LiveData<ProfileStateView>
        get() = _stateProfile

    val stateStories: LiveData<ContentSeparateState<StoriesEntity>>
        get() = _stateStories

    val stateServices: LiveData<ServicesStateView>
        get() = _stateServices

    val stateAchievement: LiveData<ContentSeparateState<List<AchievementMain>>>
        get() = _stateAchievements

    val stateError: LiveData<Int>
        get() = _stateError

    val deleteState: Boolean
        get() = localStorage.deleteState

    private fun handleError(throwable: Throwable) {
        // Shared by the profile flow's error paths and by loadProfile's exceptions.
        _stateProfile.value = ProfileStateView.Failed
        countFailed++
        errorHandler.proceed(throwable)
    }

    private fun loadData() {
        loadServices()
        contentLoadingStories.load()
        contentLoadingAchievement.load()
    }

    private fun getProfileFlow() = sessionInteractors.profileFlow
        .map {
            // isHideEduTatar is read again for each emitted profile, so the flag's value at
            // emission time is used.
            ProfileData(
                isHideProfile = localStorage.isHideEduTatar,
                profile = it,
            )
        }

    private fun getServicesFlow() =
        sessionInteractors.servicesFlow.combine(sessionInteractors.hideViewElementsFlow) { list, excludedElements ->
            list.toMutableList().apply {
                excludedElements.excludedServices.forEach { serviceId ->
                    removeIf { it.id == serviceId }
                }
            }
        }


    fun getWebViewParams() =
        sessionInteractors.getWebViewParams().toWebViewParams()

    fun setDelete(isDelete: Boolean) {
        localStorage.deleteState = isDelete
    }

    fun setProfileIcon(have: Boolean) {
        localStorage.haveIcon = have
    }

    val clientId: String
        get() = localStorage.idProfile ?: "No have client id"

    val fcmToken: String
        get() = localStorage.fcmToken ?: "No have fcm token"

    private fun loadProfile() {
        viewModelScope.launch {
            try {
                // Only exceptions are handled here; a loaded profile reaches _stateProfile through
                // profileFlow.
                sessionInteractors.loadProfile()
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    private fun loadServices() {
        viewModelScope.launch {
            try {
                sessionInteractors.loadServices()
                // Hide-view elements are requested only after loadServices returns without
                // throwing; an exception from either call marks services Failed.
                sessionInteractors.loadHideViewElements()
            } catch (e: Throwable) {
                countFailed++
                _stateServices.value = ServicesStateView.Failed
                errorHandler.proceed(e)
            }
        }
    }

    private suspend fun loadStory() {
        sessionInteractors.loadStory()
    }

    private suspend fun loadAchievements() {
        // Always asks for one page of up to 100 achievements in relevance order.
        sessionInteractors.loadAchievements(
            pageSize = 100,
            order = AchievementsOrderType.RELEVANT
        )
    }

    fun refreshInternal() {
        _stateProfile.value = ProfileStateView.Refreshing
        // Unlike init and refreshStories, this reloads stories, services and achievements whatever
        // isHideEduTatar holds.
        refreshContentAndLoadProfile()
    }

    private fun refreshContentAndLoadProfile() {
        val stories = _stateStories.value
        // Only a Data state becomes Refreshing and keeps its current data; Loading, Failure or no
        // value yet is left as it is.
        if (stories is ContentSeparateState.Data) {
            _stateStories.value = ContentSeparateState.Refreshing(stories.data)
        }
        val achievements = _stateAchievements.value
        if (achievements is ContentSeparateState.Data) {
            _stateAchievements.value = ContentSeparateState.Refreshing(achievements.data)
        }
        viewModelScope.launch {
            // The reloads start 10 ms after the Refreshing states above have been set.
            delay(10)
            loadProfile()
            contentLoadingStories.refresh()
            loadServices()
            contentLoadingAchievement.refresh()
            countFailed = 0
        }
    }

    fun refreshProfile() {
        _stateProfile.value = ProfileStateView.Refreshing

        loadProfile()
    }

    fun refreshStories() {
        // The stories refresh is skipped while isHideEduTatar is set; refreshAchievements has no
        // such check.
        if (!isHideNotification()) contentLoadingStories.load()
    }

    fun refreshServices() {
        _stateServices.value = ServicesStateView.Refreshing
        loadServices()
    }

    fun refreshAchievements() {
        contentLoadingAchievement.load()
    }

    private fun notifyErrorHandlerStoriesOnFailures(
        contentState: ContentSeparateState<StoriesEntity>,
    ) {
        if (contentState is ContentSeparateState.Failure) {
            // Pre-increment, so with 2 earlier failures both the counter and the published value
            // become 3.
            _stateError.value = ++countFailed
            errorHandler.proceed(contentState.error)
        }
    }


    private fun notifyErrorHandlerAchievementOnFailures(
        contentState: ContentSeparateState<List<AchievementMain>>,
    ) {
        if (contentState is ContentSeparateState.Failure) {
            _stateError.value = ++countFailed
            errorHandler.proceed(contentState.error)
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                sessionInteractors.logout()
            } catch (e: Throwable) {
                errorHandler.proceed(e)
            } finally {
                accountInteractor.deleteCurrentAccount()
                _stateProfile.value = ProfileStateView.Logout
            }
        }
    }

    fun openUrl(url: String) {
        try {
            customTabsNavigator.openUrl(url)
        } catch (e: ActivityNotFoundException) {
            handleNoBrowserError(e)
        }
    }

    private fun handleNoBrowserError(throwable: Throwable) {
        errorHandler.proceed(throwable)
    }

    /**
     * Loading is the initial value, Refreshing comes only from refreshServices, and Data holds the
     * list after excluded services are removed.
     */
    sealed class ServicesStateView {
        object Loading : ServicesStateView()
        object Refreshing : ServicesStateView()
        object Failed : ServicesStateView()
        data class Data(val listService: List<Service>) : ServicesStateView()
    }

    sealed class ProfileStateView {
        object Loading : ProfileStateView()
        object Refreshing : ProfileStateView()
        object Failed : ProfileStateView()
        /**
         * Set only by logout(), once the local account has been deleted.
         */
        object Logout : ProfileStateView()
        data class Data(
            val profileData: ProfileData,
        ) : ProfileStateView()
    }
}
