/*
 * Handles an alternative sign-in by publishing the given login and password as view state through
 * LiveData. The view model first asks SessionInteractors for an OAuth URL using the AFM
 * authorization method. It then exposes the credentials through a read-only LiveData that
 * observers watch.
 */
package ru.telvenex.schoolboy.ui.authorize.alternativeLogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.interactor.SessionInteractors

class AlternativeLoginViewModel @Inject constructor(
    private val sessionInteractors: SessionInteractors
) : ViewModel() {

    private val _loginViewState: MutableLiveData<AlternativeLoginViewState> = MutableLiveData()
    val loginViewState: LiveData<AlternativeLoginViewState> = _loginViewState

    fun alternativeAuthorize(
        login: String,
        password: String
    ) {
        sessionInteractors.getOAuthUrl(AuthorizationMethodType.AFM)
        // Assigning LiveData.value directly must happen on the main thread, and observers then
        // receive this state.
        _loginViewState.value = AlternativeLoginViewState.AlternativeLoginState(
            login = login,
            password = password
        )
    }

    /**
     * Only one state exists here, so every emission carries the credentials passed to
     * alternativeAuthorize.
     */
    sealed class AlternativeLoginViewState {
        data class AlternativeLoginState(
            val login: String,
            val password: String
        ) : AlternativeLoginViewState()
    }
}
