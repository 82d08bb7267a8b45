/*
 * Holds the onboarding screen's state, which the view observes through read-only LiveData while
 * writes go only through the private mutable holder. alternativeAuthorize marks onboarding
 * finished in the session and emits the finished state. It then requests the OAuth URL for AFM and
 * emits AlternativeLoginState with the credentials. onboardingFinish emits only the finished
 * state.
 */
package ru.telvenex.schoolboy.ui.onboarding.alternativeOnboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class AlternativeOnboardingViewModel @Inject constructor(
    private val sessionInteractors: SessionInteractors,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * Starts with no value, so an observer receives nothing until a public method runs.
     */
    private val _onboardingViewState = MutableLiveData<AlternativeOnboardingViewState>()

    val onboardingViewState: LiveData<AlternativeOnboardingViewState>
        get() = _onboardingViewState

    fun alternativeAuthorize(login: String, password: String) {
        sessionInteractors.setOnboardingFinished(true)
        // Both values are set synchronously with setValue, which must run on the main thread. An
        // active observer gets both in order, while one that becomes active later sees only
        // AlternativeLoginState.
        _onboardingViewState.value = AlternativeOnboardingViewState.OnboardingFinishedViewState
        sessionInteractors.getOAuthUrl(AuthorizationMethodType.AFM)
        _onboardingViewState.value = AlternativeOnboardingViewState.AlternativeLoginState(login, password)
    }

    fun onboardingFinish() {
        _onboardingViewState.value = AlternativeOnboardingViewState.OnboardingFinishedViewState
    }

    private fun handleNoBrowserError(throwable: Throwable) {
        errorHandler.proceed(throwable)
    }

    sealed class AlternativeOnboardingViewState {
        object OnboardingUnfinishedViewState : AlternativeOnboardingViewState()
        object OnboardingFinishedViewState : AlternativeOnboardingViewState()
        data class AlternativeLoginState(val login: String?, val password: String?) :
            AlternativeOnboardingViewState()
    }

}
