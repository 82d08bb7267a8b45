/*
 * Holds the onboarding screen's view state and starts sign-in. The view observes
 * onboardingViewState, which starts as unfinished. authorize stores the finished flag through the
 * session interactors and emits the finished state. It then gets the OAuth URL for the chosen
 * method and either posts a state asking the view to open a web view (ESIA) or opens the URL
 * through custom tabs. When no app can open the URL, the error goes to the error handler.
 */
package ru.telvenex.schoolboy.ui.onboarding

import android.content.ActivityNotFoundException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.util.ErrorHandler

class OnboardingViewModel @Inject constructor(private val sessionInteractors: SessionInteractors,
                                              private val customTabsNavigator:
                                              CustomTabsNavigator, private
                                              val errorHandler: ErrorHandler) : ViewModel() {
  private val _onboardingViewState = MutableLiveData<OnboardingViewState>(
      OnboardingViewState.OnboardingUnfinishedViewState)
  val onboardingViewState: LiveData<OnboardingViewState>
    get() = _onboardingViewState

  /**
   * The flag is stored and the finished state is emitted before the URL is fetched. So if
   * getOAuthUrl returns an empty string, onboarding still counts as finished and nothing is
   * opened.
   */
  fun authorize(authorizationMethodType: AuthorizationMethodType) {
    sessionInteractors.setOnboardingFinished(true)
    _onboardingViewState.value = OnboardingViewState.OnboardingFinishedViewState

    val authUrl = sessionInteractors.getOAuthUrl(authorizationMethodType)
    if (authUrl.isNotEmpty()) {
      // Only ActivityNotFoundException, which is thrown when no app can handle the URL, is passed
      // to the error handler. Any other failure is rethrown, so runCatching does not swallow it.
      runCatching { handleAuthorizationMethod(authorizationMethodType, authUrl) }
          .onFailure { error: Throwable ->
            when (error) {
              is ActivityNotFoundException -> handleNoBrowserError(error)
              else -> throw error
            }
          }
    }
  }

  /**
   * This sets only the view state. Unlike authorize, it does not store the finished flag in the
   * session interactors.
   */
  fun onboardingFinish() {
    _onboardingViewState.value = OnboardingViewState.OnboardingFinishedViewState
  }

  private fun handleAuthorizationMethod(authorizationMethodType: AuthorizationMethodType,
                                        authUrl: String) {
    when (authorizationMethodType) {
      // postValue is delivered later on the main thread. Because of that, observers first get the
      // finished state set synchronously in authorize, then this web-view state with the URL.
      AuthorizationMethodType.ESIA -> _onboardingViewState.postValue(
          OnboardingViewState.OpenWebViewForEnterEsia(authUrl))
      else -> customTabsNavigator.openUrl(authUrl)
    }
  }

  /**
   * Failures from openUrl are not caught here, unlike in authorize, so a missing browser reaches
   * the caller.
   */
  fun openDetailInfo(detailInfoUrl: String) {
    customTabsNavigator.openUrl(detailInfoUrl)
  }

  private fun handleNoBrowserError(throwable: Throwable) {
    errorHandler.proceed(throwable)
  }

  /**
   * OpenWebViewForEnterEsia is a data class, so two values with the same url are equal.
   */
  sealed class OnboardingViewState {
    object OnboardingUnfinishedViewState : OnboardingViewState()

    object OnboardingFinishedViewState : OnboardingViewState()

    data class OpenWebViewForEnterEsia(val url: String) : OnboardingViewState()
  }
}
