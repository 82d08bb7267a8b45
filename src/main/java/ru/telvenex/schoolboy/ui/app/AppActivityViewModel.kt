/*
 * Drives the activity's top-level screen by publishing one AppViewState at a time through
 * LiveData, next to badge flags for unread stories and notifications and a global error channel.
 * On creation it starts collecting global and auth errors, subscribes to maintenance data and asks
 * whether the server still supports this build. While maintenance is off it subscribes to
 * alternative-auth settings, and each changed value re-runs navigateToMainScreen. That routine
 * picks onboarding, a login form or, for an authorized user, a profile-permission collection that
 * leads to the main page. The shared state read along these paths is updateRequired,
 * alternativeAuth and the current value of _appViewState, and failures are handed to ErrorHandler
 * instead of being thrown.
 */
package ru.telvenex.schoolboy.ui.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.AlternativeAuth
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.TokenRepository
import ru.telvenex.schoolboy.domain.AndroidAppReview
import ru.telvenex.schoolboy.domain.Language
import ru.telvenex.schoolboy.domain.Oauth2Type
import ru.telvenex.schoolboy.domain.notifications.HasNewNotifications
import ru.telvenex.schoolboy.domain.profile.AllowedValues
import ru.telvenex.schoolboy.domain.story.HasUnreadStoriesUC
import ru.telvenex.schoolboy.interactor.AccountInteractor
import ru.telvenex.schoolboy.interactor.AchievementInteractor
import ru.telvenex.schoolboy.interactor.ProfileAllowedInteractor
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.interactor.SettingsInteractors
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.ErrorHandler.GlobalErrorState

class AppActivityViewModel @Inject constructor(
    private val sessionInteractors: SessionInteractors,
    private val settingsInteractors: SettingsInteractors,
    private val hasUnreadStoryUC: HasUnreadStoriesUC,
    private val hasNewNotifications: HasNewNotifications,
    private val errorHandler: ErrorHandler,
    private var tokenRepository: TokenRepository,
    private var localStorage: LocalStorage,
    private val achievementInteractor: AchievementInteractor,
    private val profileAllowedInteractor: ProfileAllowedInteractor,
    private val accountInteractor: AccountInteractor,
) : ViewModel() {

    /**
     * Seeds the in-app review record with a zero count and both flags false when none is stored
     * yet.
     */
    init {
        if (localStorage.inAppReview == null) {
            localStorage.inAppReview = AndroidAppReview(0, false, false)
        }
    }

    /**
     * Latest alternative-auth settings from the session flow, null until the first emission; while
     * null, every check of enabled, login or password treats alternative auth as off or unmatched.
     */
    private var alternativeAuth: AlternativeAuth? = null

    /** Set once the server has refused this build: no later state leads past the update screen. */
    private var updateRequired = false

    /**
     * Null means no error to show; filled both from ErrorHandler's global flow and from session
     * auth errors.
     */
    private val _globalErrorState = MutableLiveData<GlobalErrorState?>(null)
    val globalErrorState: MutableLiveData<GlobalErrorState?> get() = _globalErrorState

    private val _appViewState = MutableLiveData<AppViewState>()
    val appViewState: MutableLiveData<AppViewState> get() = _appViewState

    private val _hasUnreadDigestsState = MutableLiveData<Boolean>()
    val hasUnreadDigestsState: MutableLiveData<Boolean> get() = _hasUnreadDigestsState

    private val _hasUnreadStory = MutableLiveData<Boolean>()
    val hasUnreadStory: MutableLiveData<Boolean> get() = _hasUnreadStory

    val languageChangeFlow: Flow<Language>
        get() = settingsInteractors.languageChangeFlow()

    val currentLanguage: Language
        get() = settingsInteractors.currentLanguage()

    private val _hasNewNotification = MutableLiveData<Boolean>()
    val hasNewNotification: MutableLiveData<Boolean> get() = _hasNewNotification

    private val isDevBuild: Boolean
        get() = "release".lowercase(Locale.getDefault()) == "debug"

    /**
     * Runs after the property initializers above, so the LiveData fields exist; blocking loading
     * is shown first so no screen appears before the maintenance, version and auth results arrive.
     */
    init {
        _appViewState.value = AppViewState.BlockingLoading

        // Collectors launched in viewModelScope live until the view model is cleared.
        viewModelScope.launch {
            errorHandler.globalErrorFlow.collect {
                _globalErrorState.value = it
            }
        }

        initFetchFromRemoteConfig()

        viewModelScope.launch {
            try {
                // Runs alongside the maintenance subscription; a supported version changes nothing
                // here, because navigation comes from the alternative-auth path.
                val response = sessionInteractors.isVersionSupported(501030)
                if (!response && !isDevBuild) {
                    updateRequired = true
                    // Posted, so it also replaces a screen state posted before and not yet delivered.
                    _appViewState.postValue(AppViewState.ForceUpdate)
                }
            } catch (e: Exception) {
                // A failed check is reported and navigation goes on as if the version were
                // supported.
                errorHandler.proceed(e)
                navigateToMainScreen()
            }
        }

        viewModelScope.launch {
            // Each auth error replaces whatever global error state is currently held.
            sessionInteractors.authErrorFlow.collect {
                _globalErrorState.value = GlobalErrorState.ReadableErrorState(it)
            }
        }
    }

    val openingStartPage
        get() = localStorage.startPageOpeningNumber

    fun proceedAuthorizePermissionError(authPermissionError: Throwable) {
        sessionInteractors.proceedAuthError(authPermissionError)
    }

    /**
     * Uses setValue, so like the other direct assignments in this class it must be called on the
     * main thread.
     */
    fun showPlaceholderErrorScreen(errorCode: String) {
        _appViewState.value = AppViewState.PlaceholderError(errorCode)
    }

    fun showAuthScreen() {
        _appViewState.postValue(determineViewStateForAuthMode())
    }

    /**
     * Only an explicit enabled == true selects the alternative form; null settings or a null flag
     * fall back to the standard Login.
     */
    private fun determineViewStateForAuthMode(): AppViewState {
        val isAltAuthEnabled = alternativeAuth?.alternativeAuth?.enabled == true
        return when {
            isAltAuthEnabled -> AppViewState.AlternativeLoginState
            else -> AppViewState.Login
        }
    }

    /**
     * A null account count is treated as accounts remaining, e.g. count 2 restores a stored token
     * and shows the main screen, while count 0 clears the session cache and shows the login form.
     */
    private fun logoutCurrentAccount() {
        val count = accountInteractor.countAccounts
        when {
            count == null || count != 0 -> {
                accountInteractor.restoreTokenFromLocalStorage()
                showMainScreen()
            }

            else -> {
                sessionInteractors.clearCache()
                showAuthScreen()
            }
        }
    }

    fun showPrevScreen() {
        logoutCurrentAccount()

        val count = accountInteractor.countAccounts
        if (count == null || count != 0) {
            showMainScreen()
        } else {
            showAuthScreen()
        }
    }

    fun showMainScreen() {
        navigateToMainScreen()
    }

    /**
     * Any mismatch, including absent settings (a real login never equals null), re-shows the
     * alternative login form; matching credentials with a null token do nothing.
     */
    fun checkAuthData(login: String, password: String) {
        if (login != alternativeAuth?.alternativeAuth?.login ||
            password != alternativeAuth?.alternativeAuth?.password
        ) {
            _appViewState.value = AppViewState.AlternativeLoginState
            return
        }
        alternativeAuth?.alternativeAuth?.token?.let { authorizeWithCode(it) }
    }

    /**
     * The cache is cleared before the coroutine starts; on failure the user returns to whichever
     * login form the current auth mode selects.
     */
    fun authorizeWithCode(codeToAuth: String) {
        sessionInteractors.clearCache()
        viewModelScope.launch {
            try {
                _appViewState.value = AppViewState.BlockingLoading
                sessionInteractors.authorize(codeToAuth)
                navigateToMainScreen()
            } catch (e: Throwable) {
                errorHandler.proceed(e)
                _appViewState.value = determineViewStateForAuthMode()
            }
        }
    }

    /**
     * Success leads to SyncAchievements rather than the main page, and failure always to the
     * standard Login regardless of alternative auth.
     */
    fun setEduTatarToken(codeToAuth: String) {
        viewModelScope.launch {
            try {
                _appViewState.value = AppViewState.BlockingLoading
                sessionInteractors.setEduTatarToken(codeToAuth)
                _appViewState.value = AppViewState.SyncAchievements
            } catch (e: Throwable) {
                errorHandler.proceed(e)
                _appViewState.value = AppViewState.Login
            }
        }
    }

    val authType: Oauth2Type
        get() = localStorage.oauth2Type

    /**
     * Once an update is required nothing here may replace ForceUpdate. Unfinished onboarding gives
     * an onboarding screen, finished but unauthorized gives a login screen, and authorized goes
     * through the profile-permission check.
     */
    private fun navigateToMainScreen() {
        if (updateRequired) return
        when {
            sessionInteractors.isOnboardingFinished() -> when {
                sessionInteractors.isAuthorized() -> collectProfileAllowed()

                else -> handleAlternativeAuthState()
            }

            else -> handleOnboardingViewState()
        }
    }

    private fun handleAlternativeAuthState() {
        _appViewState.postValue(determineViewStateForAuthMode())
    }

    private fun handleOnboardingViewState() {
        when {
            alternativeAuth?.alternativeAuth?.enabled == true -> {
                _appViewState.postValue(AppViewState.AlternativeOnboarding)
            }

            else -> {
                _appViewState.postValue(AppViewState.Onboarding)
            }
        }
    }

    fun registerFcmToken() {
        tokenRepository.registerTokenWithUnregister()
    }

    /**
     * Each call launches a new collector; the permission request finishes, or fails and is
     * reported, before collection starts.
     */
    private fun collectProfileAllowed() {
        viewModelScope.launch {

            requestProfileAllowed()

            profileAllowedInteractor.profileAllowedFlow.collect { allowData ->
                when {
                    // FORBIDDEN posts the alert only when it is not already the current state,
                    // avoiding a repeated alert.
                    allowData.statusCode == AllowedValues.FORBIDDEN -> {
                        if (_appViewState.value != AppViewState.AlertForOtherRoles) {
                            _appViewState.postValue(AppViewState.AlertForOtherRoles)
                        }
                    }
                    // ALLOWED while the alert is showing hides it; any other emission, including
                    // ALLOWED with no alert shown, opens the main page.
                    allowData.statusCode == AllowedValues.ALLOWED && _appViewState.value == AppViewState.AlertForOtherRoles -> {
                        _appViewState.postValue(AppViewState.HideAlertForOtherRoles)
                    }
                    else -> prepareMainPageContent()
                }
            }
        }
    }

    /**
     * Errors are reported and swallowed so the collection that follows in collectProfileAllowed
     * still starts.
     */
    private suspend fun requestProfileAllowed() = coroutineScope {
        try {
            profileAllowedInteractor.requestProfileAllowed()
        } catch (t: Throwable) {
            errorHandler.proceed(t)
        }
    }

    /**
     * Badge collectors start before MainPage is posted, and each call launches fresh ones; the
     * achievement check runs last and may replace MainPage with a notification.
     */
    fun prepareMainPageContent() {
        if (updateRequired) return
        loadUserId()
        checkIfHasUnreadStories()
        checkIfHasNewNotification()
        _appViewState.postValue(AppViewState.MainPage)

        checkIfHasNewAchievements()
    }

    private fun loadUserId() {
        viewModelScope.launch {
            try {
                accountInteractor.loadUserId()
            } catch (e: Throwable) {
                errorHandler.proceed(e)
            }
        }
    }

    private fun checkIfHasUnreadStories() {
        viewModelScope.launch {
            hasUnreadStoryUC.execute().collect {
                _hasUnreadStory.value = it
            }
        }
    }

    private fun checkIfHasNewNotification() {
        viewModelScope.launch {
            hasNewNotifications.execute().collect {
                // The count becomes a badge flag, e.g. 3 gives true and 0 gives false.
                _hasNewNotification.value = it > 0
            }
        }
    }

    fun notifyScheduleShown() {
        _appViewState.value = AppViewState.CurrentFragmentState
    }

    fun setProfileTabForStory() {
        _appViewState.value = AppViewState.ProfileStory
    }

    fun notifyErrorHandled() {
        errorHandler.notifyErrorHandled()
    }

    fun checkForWhomPush(id: String) {
        sessionInteractors.checkForPushUsers(id)
    }

    /**
     * BlockingLoading is set again after the maintenance subscription is in place.
     */
    private fun initFetchFromRemoteConfig() {
        initiateMaintenanceFlow()

        _appViewState.value = AppViewState.BlockingLoading
    }

    /**
     * Maintenance is read only through maintenanceFlow; the fetch's return value is ignored and
     * its errors are reported.
     */
    private fun initiateMaintenanceFlow() {
        loadMaintenanceData()

        // A showing maintenance screen blocks navigation; only an emission with maintenance off
        // starts the alternative-auth path.
        sessionInteractors.maintenanceFlow.onEach { maintenance ->
            if (maintenance.showMaintenance) {
                _appViewState.value = AppViewState.MaintenanceScreen(maintenance)
            } else {
                initiateAlternativeAuthFlow()
            }
        }.catch { errorHandler.proceed(it) }
            .launchIn(viewModelScope)
    }

    private fun initiateAlternativeAuthFlow() {
        sessionInteractors.getAlternativeAuthFlow().onEach { alternativeAuthData ->
            if (alternativeAuthData != alternativeAuth) {
                alternativeAuth = alternativeAuthData
                navigateToMainScreen()
            }
        }.catch { errorHandler.proceed(it) }
            .launchIn(viewModelScope)

        // Subscribed before fetching, so the fetched settings reach the collector above.
        loadAlternativeAuthData()
    }

    /**
     * The result is not used here; settings arrive through getAlternativeAuthFlow, and failures
     * are only reported.
     */
    private fun loadAlternativeAuthData() {
        viewModelScope.launch {
            try {
                sessionInteractors.getAlternativeAuth()
            } catch (throwable: Throwable) {
                errorHandler.proceed(throwable)
            }
        }
    }

    private fun loadMaintenanceData() {
        viewModelScope.launch {
            try {
                sessionInteractors.getMaintenance()
            } catch (throwable: Throwable) {
                errorHandler.proceed(throwable)
            }
        }
    }

    //Проверка появились ли для пользователя новые достижения.
    private fun checkIfHasNewAchievements() {
        viewModelScope.launch {
            try {
                val achievementList = achievementInteractor.getNewAchievement()
                // Shown only for a non-empty list and while no update is required, so ForceUpdate
                // is never replaced by a notification.
                if (achievementList.isNotEmpty() && !updateRequired) {
                    _appViewState.value = AppViewState.AchievementsNotification(achievementList)
                }
            } catch (t: Throwable) {
                errorHandler.proceed(t)
            }
        }
    }

    /**
     * Object states compare by identity and data-class states by content, which the equality
     * checks against _appViewState.value rely on, e.g. two PlaceholderError values with the same
     * code are equal.
     */
    sealed class AppViewState {
        object BlockingLoading : AppViewState()
        object Login : AppViewState()
        object Onboarding : AppViewState()
        object AlternativeLoginState : AppViewState()
        object AlternativeOnboarding : AppViewState()
        object CurrentFragmentState : AppViewState()
        object MainPage : AppViewState()
        object ProfileStory : AppViewState()
        object SyncAchievements : AppViewState()
        object ForceUpdate : AppViewState()
        /**
         * Carries the maintenance data the screen displays.
         */
        data class MaintenanceScreen(val maintenance: Maintenance) : AppViewState()
        data class PlaceholderError(val errorCode: String) : AppViewState()
        /**
         * Carries the new achievements the activity should announce.
         */
        data class AchievementsNotification(val achievements: List<AchievementMain>) :
            AppViewState()
        /**
         * Shown when the profile check returns FORBIDDEN; HideAlertForOtherRoles follows when
         * ALLOWED arrives while it is showing.
         */
        object AlertForOtherRoles : AppViewState()
        object HideAlertForOtherRoles : AppViewState()
    }
}
