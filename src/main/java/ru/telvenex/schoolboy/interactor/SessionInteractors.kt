package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.telvenex.schoolboy.data.network.model.enums.AchievementsOrderType
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.AlternativeAuth
import ru.telvenex.schoolboy.data.network.response.HideViewElements
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.data.network.response.MaintenanceRemoteBody
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.AcademicTermRepository
import ru.telvenex.schoolboy.data.repository.FirebaseRemoteRepository
import ru.telvenex.schoolboy.data.repository.OAuthRepository
import ru.telvenex.schoolboy.data.repository.ProfileRepository
import ru.telvenex.schoolboy.data.repository.SessionRepository
import ru.telvenex.schoolboy.data.repository.TokenRepository
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.profile.WebViewParamsData
import ru.telvenex.schoolboy.domain.story.HasArchive
import ru.telvenex.schoolboy.domain.story.StoriesEntity
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.domain.toValueFromTag
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJson
import ru.telvenex.schoolboy.widget.WidgetDataProvider
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider

/**
 * The session of the account in use: signing in through OAuth (the PKCE url and the code
 * exchange), signing out, and the data the profile tab shows.
 */
class SessionInteractors @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val oAuthRepository: OAuthRepository,
    private val sessionRepository: SessionRepository,
    private val academicTermRepository: AcademicTermRepository,
    private val localStorage: LocalStorage,
    hasArchive: HasArchive,
    private val tokenRepository: TokenRepository,
    private val widgetDataProvider: WidgetDataProvider,
    private val widgetScheduleDataProvider: WidgetScheduleDataProvider,
    private val firebaseRemoteRepository: FirebaseRemoteRepository
) {
    /**
     * extraBufferCapacity 1 lets tryEmit succeed without suspending. There is no replay, so an
     * error emitted while nobody collects is lost. While one error still waits for a slow
     * collector, tryEmit returns false and the next one is dropped.
     */
    private val authErrors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    /**
     * Sign-in errors passed to proceedAuthError, for the screen to show.
     */
    val authErrorFlow: Flow<Throwable> = authErrors

    fun proceedAuthError(error: Throwable) {
        // tryEmit never suspends, so this can be called from non-suspending code. Its result is
        // ignored.
        authErrors.tryEmit(error)
    }

    /**
     * The address of the sign-in page for the method; an empty string when the method has none.
     * The PKCE verifier and state behind it are kept for the code exchange.
     */
    fun getOAuthUrl(authorizationMethodType: AuthorizationMethodType): String =
        oAuthRepository.getOAuthUrl(authorizationMethodType)

    /**
     * Exchanges the code from the sign-in redirect for the session tokens.
     */
    suspend fun authorize(code: String) {
        // The widgets are told to refresh only after the exchange returns. If it throws, they keep
        // their old data.
        oAuthRepository.getOAuthToken(code)
        widgetDataProvider.broadcastUpdateWidget()
        widgetScheduleDataProvider.broadcastUpdateWidget()
    }

    /**
     * Exchanges the code of an edu.tatar.ru sign-in, made to sync achievements, for its token.
     */
    suspend fun setEduTatarToken(code: String) {
        // Unlike authorize, this leaves the widgets alone.
        oAuthRepository.getEduTatarOAuthToken(code)
    }

    fun isAuthorized(): Boolean = oAuthRepository.isAuthorized()

    fun isOnboardingFinished(): Boolean = localStorage.isOnboardingFinished

    fun setOnboardingFinished(finished: Boolean) {
        localStorage.isOnboardingFinished = finished
    }

    /**
     * Signs out on the server and stops pushes to this device; the caller clears the local data.
     */
    suspend fun logout() {
        // Steps run in this order. If unregistering the push token throws, the revoke and the
        // widget updates do not run.
        tokenRepository.unregisterToken()
        oAuthRepository.revokeToken()
        widgetDataProvider.broadcastUpdateWidget()
        widgetScheduleDataProvider.broadcastUpdateWidget()
    }

    fun clearCache() {
        // Only these two caches are cleared here.
        academicTermRepository.clearCache()
        profileRepository.clearCache()
    }

    /**
     * True when this build is not older than the oldest version the server still serves.
     */
    suspend fun isVersionSupported(versionCode: Int): Boolean =
        sessionRepository.getVersions().android.applicationCode <= versionCode

    /**
     * A push meant for another stored account makes that account the one in use.
     */
    fun checkForPushUsers(userId: String) {
        profileRepository.checkForPushUsers(userId)
    }

    /**
     * The stored account in use, null when none is stored.
     */
    fun getAccountInfo(): AccountInfo? =
        localStorage.dataAccounts
            ?.let { defaultGson.fromJson<List<AccountInfo>>(it) }
            ?.firstOrNull { it.currentProfile }

    /**
     * theme stays null when no theme mode is stored.
     */
    fun getWebViewParams(): WebViewParamsData = WebViewParamsData(
        accessToken = oAuthRepository.getAccessToken(),
        language = localStorage.getLanguageTag(),
        theme = localStorage.themeMode?.toValueFromTag()
    )

    val maintenanceFlow: Flow<Maintenance>
        get() = firebaseRemoteRepository.getMaintenanceFlow()

    suspend fun getMaintenance(): MaintenanceRemoteBody.MaintenanceBody = firebaseRemoteRepository.getMaintenance()

    fun getAlternativeAuthFlow(): Flow<AlternativeAuth> = firebaseRemoteRepository.getAlternativeAuthFlow()

    suspend fun getAlternativeAuth(): AlternativeAuth = firebaseRemoteRepository.getAlternativeAuth()

    val hideViewElementsFlow: Flow<HideViewElements>
        get() = firebaseRemoteRepository.getHideViewElementsFlow()

    /**
     * Unlike the homework version, this does not return the loaded settings.
     */
    suspend fun loadHideViewElements() {
        firebaseRemoteRepository.loadHideViewElements()
    }

    val profileFlow: Flow<Profile>
        get() = profileRepository.getProfileFlow()

    suspend fun loadProfile() {
        profileRepository.loadProfile()
    }

    val servicesFlow: Flow<List<Service>>
        get() = profileRepository.getServicesFlow()

    suspend fun loadServices() {
        profileRepository.loadServices()
    }

    val storiesFlow: Flow<StoriesEntity>
        get() = profileRepository.getStoriesFlow()

    suspend fun loadStory() {
        profileRepository.loadStory()
    }

    val storyFromIdFlow: Flow<List<StoryDetailEntity>>
        get() = profileRepository.getStoryFromIdFlow()

    suspend fun loadStoryFromId(id: Int) {
        profileRepository.loadStoryFromId(id)
    }

    val achievementsFlow: Flow<List<AchievementMain>>
        get() = profileRepository.getAchievementsFlow()

    suspend fun loadAchievements(pageSize: Int, order: AchievementsOrderType) {
        profileRepository.loadAchievements(pageSize, order)
    }
}
