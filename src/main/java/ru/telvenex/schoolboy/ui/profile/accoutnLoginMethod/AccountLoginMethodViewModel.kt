/*
 * Drives the account login-method screen by turning the session's alternative-auth flag into a
 * LiveData state and starting OAuth for a chosen method. The init block collects
 * getAlternativeAuthFlow for the ViewModel's lifetime. Meanwhile, authorize fetches a URL and
 * either posts an ESIA web-view state or hands the URL to CustomTabsNavigator. Both paths write
 * the same LiveData, so the latest write wins and the observer sees one state at a time.
 */
package ru.telvenex.schoolboy.ui.profile.accoutnLoginMethod

import android.content.ActivityNotFoundException

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.util.ErrorHandler

class AccountLoginMethodViewModel @Inject constructor(
    private val sessionInteractors: SessionInteractors,
    private val customTabsNavigator: CustomTabsNavigator,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    private val _accountLoginMethodViewState: MutableLiveData<AccountLoginMethodViewState> =
        MutableLiveData()

    val accountLoginMethodViewState: LiveData<AccountLoginMethodViewState>
        get() = _accountLoginMethodViewState

    init {
        sessionInteractors.getAlternativeAuthFlow()
            .onEach { auth ->
                if (!auth.alternativeAuth.enabled) {
                    _accountLoginMethodViewState.value = AccountLoginMethodViewState.BlankViewState
                } else {
                    _accountLoginMethodViewState.value = AccountLoginMethodViewState.AlternativeAuthState
                }
            }
            .catch { errorHandler.proceed(it) }
            .launchIn(viewModelScope)
    }

    fun authorize(authorizationMethodType: AuthorizationMethodType) {
        val authUrl = sessionInteractors.getOAuthUrl(authorizationMethodType)
        // An empty URL makes the call do nothing, with no state change and no error report.
        if (authUrl.isNotEmpty()) {
            try {
                handleAuthorizationMethod(authorizationMethodType, authUrl)
            } catch (activityNotFoundException: ActivityNotFoundException) {
                handleNoBrowserError(activityNotFoundException)
            }
        }
    }

    private fun handleAuthorizationMethod(
        authorizationMethodType: AuthorizationMethodType,
        authUrl: String
    ) {
        when (authorizationMethodType) {
            // ESIA is opened in the app's own web view through the observed state, while every
            // other type leaves the state untouched.
            AuthorizationMethodType.ESIA -> _accountLoginMethodViewState.postValue(
                AccountLoginMethodViewState.OpenWebViewForEnterEsia(authUrl)
            )
            else -> customTabsNavigator.openUrl(authUrl)
        }
    }

    /**
     * Keeps the enum's declaration order and drops types whose isVisibility is false.
     */
    fun getAuthMethodTypes(): List<AuthorizationMethodType> =
        AuthorizationMethodType.values().filter { it.isVisibility }

    private fun handleNoBrowserError(throwable: Throwable) {
        errorHandler.proceed(throwable)
    }

    sealed class AccountLoginMethodViewState {
        object BlankViewState : AccountLoginMethodViewState()
        object AlternativeAuthState : AccountLoginMethodViewState()
        data class OpenWebViewForEnterEsia(val url: String) : AccountLoginMethodViewState()
    }
}
