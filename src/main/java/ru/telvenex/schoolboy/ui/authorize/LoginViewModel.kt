/*
 * Starts an OAuth login for a chosen method and reports the outcome to the login screen. authorize
 * asks SessionInteractors for the URL. ESIA is handed to the screen as a state to open in a web
 * view, and every other method opens through CustomTabsNavigator. After consuming a state, the
 * screen must call stateHandled so a re-observed LiveData does not replay it. It also exposes the
 * accounts flow and forwards account switching to AccountInteractor.
 */
package ru.telvenex.schoolboy.ui.authorize

import android.content.ActivityNotFoundException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.interactor.AccountInteractor
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.util.ErrorHandler

class LoginViewModel @Inject constructor(
  private val sessionInteractors: SessionInteractors,
  private val customTabsNavigator: CustomTabsNavigator,
  private val accountInteractor: AccountInteractor,
  private val errorHandler: ErrorHandler,
) : ViewModel() {

  private val _loginViewState: MutableLiveData<LoginViewState> = MutableLiveData()
  private val accountsLiveData: StateFlow<String?> = accountInteractor.accountsFlow
  /**
   * asLiveData collects the StateFlow only while the LiveData has an active observer.
   */
  val accounts: LiveData<String?> = accountsLiveData.asLiveData()

  val loginViewState: LiveData<LoginViewState> = _loginViewState

  fun authorize(authorizationMethodType: AuthorizationMethodType) {
    val authUrl = sessionInteractors.getOAuthUrl(authorizationMethodType)
    // An empty URL makes the call do nothing: no state is posted and no error is reported.
    if (authUrl.isNotEmpty()) {
      try {
        handleAuthorizationMethod(authorizationMethodType, authUrl)
      } catch (error: ActivityNotFoundException) {
        handleNoBrowserError(error)
      }
    }
  }

  private fun handleAuthorizationMethod(
    authorizationMethodType: AuthorizationMethodType,
    authUrl: String
  ) {
    when (authorizationMethodType) {
      // postValue hands the value to the main thread later, so authorize may be called off the
      // main thread.
      AuthorizationMethodType.ESIA -> _loginViewState.postValue(LoginViewState.OpenWebViewForEnterEsia(authUrl))
      else -> customTabsNavigator.openUrl(authUrl)
    }
  }

  fun openOnboarding(detailInfoUrl: String) {
    customTabsNavigator.openUrl(detailInfoUrl)
  }

  fun stateHandled() {
    // The value setter is synchronous and must run on the main thread, unlike the postValue used
    // in authorize.
    _loginViewState.value = LoginViewState.BlankViewState
  }

  fun changeAccount(accountInfo: AccountInfo) = accountInteractor.changeAccount(accountInfo)

  private fun handleNoBrowserError(throwable: Throwable) {
    errorHandler.proceed(throwable)
  }

  sealed class LoginViewState {
    object BlankViewState : LoginViewState()
    object OnboardingViewState : LoginViewState()
    data class OpenWebViewForEnterEsia(val url: String) : LoginViewState()
  }
}
