/*
 * Loads the current user's profile, services, achievements and stories. Each comes from its stored
 * copy while that copy's update time still lies in the future; otherwise it is fetched from the
 * Api and the answer is stored. Results are published through replaying shared flows whose getters
 * drop nulls, so after clearCache emits null, later collectors wait for the next load. The class
 * also stores the user id, edits the phone number, and moves or deletes stored data when the token
 * changes. When a push names another stored account, it can switch the session to that account.
 */
package ru.telvenex.schoolboy.data.repository

import androidx.lifecycle.MutableLiveData
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import retrofit2.HttpException
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.model.enums.AchievementsOrderType
import ru.telvenex.schoolboy.data.network.request.PhoneRequest
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.analytics.AnalyticsRepository
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.story.StoriesEntity
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJson
import ru.telvenex.schoolboy.util.toJson
import ru.telvenex.schoolboy.widget.WidgetDataProvider
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider

/**
 * The signed-in user's profile, services, stories and achievements. Each is served from the
 * stored copy while it is fresh and from the server otherwise.
 */
class ProfileRepository @Inject constructor(
    private val api: Api,
    private val localStorage: LocalStorage,
    private val markRepository: MarkRepository,
    private val lessonRepository: LessonRepository,
    private val oAuthRepository: OAuthRepository,
    private val widgetDataProvider: WidgetDataProvider,
    private val widgetScheduleDataProvider: WidgetScheduleDataProvider,
    private val analyticsRepository: AnalyticsRepository,
    private val profileRoomRepository: ProfileRoomRepository,
    private val scheduleRoomRepository: ScheduleRoomRepository,
    private val performanceRoomRepository: PerformanceRoomRepository,
    private val homeworkRoomRepository: HomeworkRoomRepository,
    private val collectionsRoomRepository: CollectionsRoomRepository,
    private val lessonRoomRepository: LessonRoomRepository
) {
    // Every load is published, even one equal to the last, so a screen whose load or refresh
    // waits for it gets it back (a StateFlow would drop the equal value).
    private val _profileFlow = MutableSharedFlow<Profile?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Like _profileFlow, each of these keeps only its latest value, and with DROP_OLDEST tryEmit
     * never fails, so the load functions never suspend to publish.
     */
    private val _servicesFlow = MutableSharedFlow<List<Service>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _achievementsFlow = MutableSharedFlow<List<AchievementMain>?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _storiesFlow = MutableSharedFlow<StoriesEntity?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Unlike the others this is a StateFlow, so loading a story list equal to the current one does
     * not notify collectors again.
     */
    private val _storyFromIdFlow = MutableStateFlow<List<StoryDetailEntity>?>(null)

    /**
     * Nulls from clearCache are filtered out, so right after it first() waits until loadProfile
     * emits again; AccountRepository.loadUserId calls loadProfile before first() and so reads the
     * profile that was just published.
     */
    fun getProfileFlow(): Flow<Profile> = _profileFlow.filterNotNull()

    fun getServicesFlow(): Flow<List<Service>> = _servicesFlow.filterNotNull()

    fun getAchievementsFlow(): Flow<List<AchievementMain>> = _achievementsFlow.filterNotNull()

    fun getStoriesFlow(): Flow<StoriesEntity> = _storiesFlow.filterNotNull()

    fun getStoryFromIdFlow(): Flow<List<StoryDetailEntity>> = _storyFromIdFlow.filterNotNull()

    /**
     * Whether the user has favourite stories to show in the archive.
     */
    private val archive = MutableLiveData<Boolean>()

    fun isArchive(): MutableLiveData<Boolean> = archive

    suspend fun loadProfile() {
        // Only the first stored row counts, and its update time works as an expiry: a row stamped
        // an hour from now is served, while one stamped a minute ago sends the request to the
        // server.
        val (updateTime, stored) = profileRoomRepository.retrieveEncryptedUserProfileAndUpdateTime()
        val storedProfile = stored.firstOrNull()
        _profileFlow.tryEmit(if (storedProfile != null && updateTime > LocalDateTime.now()) {
            storedProfile.toEntity()
        } else {
            val response = api.getUserProfile()
            // A failed response throws HttpException before anything is deleted, so the stored
            // profile survives and nothing is emitted.
            val profile = response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(response)
            // The old row is removed before the new one is saved.
            deleteProfileWithEncryptedAccessToken()
            profileRoomRepository.saveProfileResponseToDatabase(profile)
            profile
        })
    }

    suspend fun loadServices() {
        val (updateTime, stored) = profileRoomRepository.retrieveEncryptedUserServicesAndUpdateTime()
        val storedServices = stored.firstOrNull()
        _servicesFlow.tryEmit(if (storedServices != null && updateTime > LocalDateTime.now()) {
            defaultGson.fromJson<List<Service>>(storedServices.services)
        } else {
            // The answer is saved first, and then its services list is emitted.
            api.getServices().also { profileRoomRepository.saveServicesResponseToDatabase(it) }.services
        })
    }

    suspend fun loadAchievements(pageSize: Int, order: AchievementsOrderType) {
        val (updateTime, stored) = profileRoomRepository.retrieveEncryptedUserAchievementsAndUpdateTime()
        val storedAchievements = stored.firstOrNull()
        // pageSize and order only shape the server request; a fresh stored list is returned
        // whatever their values are.
        _achievementsFlow.tryEmit(if (storedAchievements != null && updateTime > LocalDateTime.now()) {
            defaultGson.fromJson<List<AchievementMain>>(storedAchievements.achievements)
        } else {
            // The stored list is deleted before the request, so if the request throws, the next
            // call also goes to the server.
            deleteAchievementsWithEncryptedAccessToken()
            api.getAchievements(order = order, limit = pageSize)
                .also { profileRoomRepository.saveAchievementsResponseToDatabase(it) }.achievements
        })
    }

    suspend fun loadStory() {
        val (updateTime, stored) = profileRoomRepository.retrieveEncryptedUserStoriesAndUpdateTime()
        val storedStories = stored.firstOrNull()
        val stories = if (storedStories != null && updateTime > LocalDateTime.now()) {
            storedStories.toEntity()
        } else {
            val response = api.getStories()
            profileRoomRepository.invalidateStories()
            profileRoomRepository.saveStoryResponseToDatabase(response)
            response.toStoriesEntity()
        }
        // postValue hands the flag over later, so observers of isArchive may receive it after the
        // stories have been emitted.
        archive.postValue(stories.hasFavorites)
        _storiesFlow.tryEmit(stories)
    }

    suspend fun loadStoryFromId(id: Int) {
        // Always fetched from the server and never stored.
        _storyFromIdFlow.value = api.getStoriesFromId(id).feed.map { it.toEntity() }
    }

    /**
     * Learns the user's id, which pushes and analytics are keyed by.
     */
    suspend fun loadUserId() {
        val userId = api.getUserId().userId
        // Stored before analytics is called, so the id is kept even if that call throws.
        localStorage.idProfile = userId
        analyticsRepository.setUserProfile(userId)
    }

    /**
     * Returns whether the server took the number; the stored profile is then dropped so the next
     * load shows it.
     */
    suspend fun editPhone(phone: String): Boolean {
        // A non-2xx answer gives false instead of throwing, and only a success drops the stored
        // profile.
        val saved = api.editPhone(PhoneRequest(phone)).isSuccessful
        if (saved) deleteProfileWithEncryptedAccessToken()
        return saved
    }

    fun deleteProfileWithEncryptedAccessToken() = profileRoomRepository.deleteProfileWithEncryptedAccessToken()

    fun deleteAchievementsWithEncryptedAccessToken() =
        profileRoomRepository.deleteAchievementsWithEncryptedAccessToken()

    /**
     * After a token change the stored data is moved from the old token's key to the new one.
     */
    fun updateAllDBByEncryptedAccessToken(oldAccessToken: String) {
        // The same old token is passed to all six stores.
        profileRoomRepository.updateAllDBByEncryptedAccessToken(oldAccessToken)
        scheduleRoomRepository.updateAllDBByEncryptedAccessToken(oldAccessToken)
        performanceRoomRepository.updateAllDBByEncryptedAccessToken(oldAccessToken)
        homeworkRoomRepository.updateAllDBByEncryptedAccessToken(oldAccessToken)
        collectionsRoomRepository.updateAllDBByEncryptedAccessToken(oldAccessToken)
        lessonRoomRepository.updateAllDBByEncryptedAccessToken(oldAccessToken)
    }

    /**
     * A push meant for another stored account makes that account the current one.
     */
    fun checkForPushUsers(userId: String) {
        // Returns without changes when no accounts are stored, when userId is unknown or already
        // current, or when that account lacks either token.
        val accounts = localStorage.dataAccounts?.let { defaultGson.fromJson<List<AccountInfo>>(it) } ?: return
        val account = accounts.firstOrNull { it.id == userId && !it.currentProfile } ?: return
        val accessToken = account.accessToken ?: return
        val refreshToken = account.refreshToken ?: return
        // The outgoing tokens are read before changeToken overwrites them, so they can be saved
        // into the account being left.
        val currentAccessToken = oAuthRepository.getAccessToken()
        val currentRefreshToken = localStorage.refreshToken
        // clearCache runs while the outgoing token is still stored, so the stored-data deletions
        // it makes only when a token exists happen before the switch.
        clearCache()
        oAuthRepository.changeToken(accessToken, refreshToken)
        localStorage.idProfile = userId
        // For example, with A current and a push for B, B becomes current and A keeps the
        // session's tokens with currentProfile false; all other accounts stay unchanged.
        localStorage.dataAccounts = accounts.map {
            when {
                it.id == userId -> it.copy(currentProfile = true)
                it.currentProfile -> it.copy(
                    accessToken = currentAccessToken, refreshToken = currentRefreshToken, currentProfile = false
                )
                else -> it
            }
        }.toJson()
    }

    /**
     * Forgets everything loaded for the current user, in memory, on disk and in the widgets.
     */
    fun clearCache() {
        // The getters' filterNotNull skips these nulls, so collectors see nothing new until the
        // next load.
        _profileFlow.tryEmit(null)
        _servicesFlow.tryEmit(null)
        _achievementsFlow.tryEmit(null)
        _storiesFlow.tryEmit(null)
        _storyFromIdFlow.value = null
        markRepository.clearCache()
        lessonRepository.clearCache()
        // Stored rows are deleted only while an access token exists; without one, only memory, the
        // cached schedule and notification, and the widgets are reset.
        if (oAuthRepository.getAccessToken() != null) {
            profileRoomRepository.deleteProfileWithEncryptedAccessToken()
            profileRoomRepository.deleteAchievementsWithEncryptedAccessToken()
            profileRoomRepository.invalidateStories()
            scheduleRoomRepository.deleteAllScheduleWithEncryptedAccessToken()
            performanceRoomRepository.deleteAllPerformanceWithEncryptedAccessToken()
            collectionsRoomRepository.deleteAllCollectionsWithEncryptedAccessToken()
            lessonRoomRepository.deleteAllLessonsWithEncryptedAccessToken()
        }
        localStorage.cashedSchedule = null
        localStorage.cashedNotification = null
        // The widgets are told to update only after the data has been dropped.
        widgetDataProvider.broadcastUpdateWidget()
        widgetScheduleDataProvider.broadcastUpdateWidget()
    }
}
