/*
 * Drives the achievements-info screen from a token kept in LocalStorage. initialize either posts
 * Success(true) when no token is stored or, when asked, runs a sync on the IO dispatcher and posts
 * a message state. openAuthAchievementsSync builds an OAuth authorization URL, saves its data and
 * the OAuth2 type to LocalStorage, and opens it in a custom tab. Every outcome reaches observers
 * through postValue on the private _state, so it can be set from background threads, and failures
 * go through handlerError.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.informationAboutAchievements

import android.content.ActivityNotFoundException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.SyncAchievementsErrorType
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.domain.OAuthUrlData
import ru.telvenex.schoolboy.domain.Oauth2Type
import ru.telvenex.schoolboy.interactor.AchievementInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.util.ErrorHandler
import javax.inject.Inject

class InformationAboutAchievementsViewModel @Inject constructor(
    private val localStorage: LocalStorage,
    private val achievementInteractors: AchievementInteractors,
    private val errorHandler: ErrorHandler,
    private val customTabsNavigator: CustomTabsNavigator
) : ViewModel() {
    private val _state = MutableLiveData<InformationAboutAchievementsState>()
    val state: LiveData<InformationAboutAchievementsState>
        get() = _state

    /**
     * Example: a null or "" token posts Success(true); a token with isAchievementSync false posts
     * nothing, so the state stays unchanged.
     */
    fun initialize(isAchievementSync: Boolean) {
        val eduTatarToken = localStorage.eduTatarToken
        if (eduTatarToken.isNullOrEmpty()) {
            _state.postValue(InformationAboutAchievementsState.Success(true))
        } else if (eduTatarToken.isNotEmpty() && isAchievementSync) {
            syncAchievements(eduTatarToken)
        }
    }

    fun openAuthAchievementsSync() {
        val eduTatarOAuthUrl = getEduTatarOAuthUrl()
        // This runs before the empty-URL check, so the type is stored even when nothing is opened
        // or opening fails.
        localStorage.oauth2Type = Oauth2Type.ACHIEVEMENT_SYNC
        if (eduTatarOAuthUrl.isNotEmpty()) {
            try {
                customTabsNavigator.openUrl(eduTatarOAuthUrl)
            } catch (e: ActivityNotFoundException) {
                handlerError(e)
            }
        }
    }

    /**
     * Each call makes fresh OAuthUrlData and overwrites the saved copy, so the stored data matches
     * the URL last built.
     */
    private fun getEduTatarOAuthUrl(): String {
        val data = OAuthUrlData.OAuthUrlData().copy(
            authorizationMethodType = AuthorizationMethodType.EDU_TATAR
        )
        localStorage.eduTatarOAuthUrlData = data
        return HttpUrl.Builder()
            .scheme("https")
            .host(data.oAuthBaseUrl)
            .addPathSegments(data.oAuthUrl)
            .addQueryParameter("client_id", data.clientId)
            .addQueryParameter("response_type", data.responseType)
            .addQueryParameter("redirect_uri", data.redirectUri)
            .addQueryParameter("state", data.state)
            .addQueryParameter("code_challenge", data.codeChallenge)
            .addQueryParameter("code_challenge_method", data.codeChallengeMethod)
            .build()
            .toString()
    }

    private fun syncAchievements(token: String) {
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val achievements = achievementInteractors.syncAchievements(token)
                // This is computed even on success but is only used on failure; a null error maps
                // to the generic failure text.
                val messageResId = when (achievements.error) {
                    null -> R.string.information_about_achievements__sync_failure__else
                    SyncAchievementsErrorType.ALREADY -> R.string.information_about_achievements__sync_failure__already
                    SyncAchievementsErrorType.UNAUTHORIZED -> R.string.information_about_achievements__sync_failure__unauthorized
                    SyncAchievementsErrorType.INUSE -> R.string.information_about_achievements__sync_failure__inuse
                }
                // isSuccess is nullable, and both null and false count as failure.
                if (achievements.isSuccess == true) {
                    _state.postValue(InformationAboutAchievementsState.MessageSyncAchievements(
                        R.string.information_about_achievements__sync_success
                    ))
                } else {
                    _state.postValue(InformationAboutAchievementsState.MessageSyncAchievements(messageResId))
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope is not reported as an error state.
                throw e
            } catch (e: Exception) {
                handlerError(e)
            }
        }
    }

    private fun handlerError(e: Throwable) {
        // The Error state is posted before the error is forwarded to ErrorHandler.
        _state.postValue(InformationAboutAchievementsState.Error(e))
        errorHandler.proceed(e)
    }
}
