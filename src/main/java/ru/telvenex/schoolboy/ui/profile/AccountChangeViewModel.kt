/*
 * Backs the account change screen. It exposes the interactor's accounts flow to the UI as
 * LiveData. On request it opens the OAuth URL for the chosen authorization method in a browser
 * tab, and a missing browser is reported through the shared error handler.
 */
package ru.telvenex.schoolboy.ui.profile

import android.content.ActivityNotFoundException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.interactor.AccountInteractor
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.util.ErrorHandler

class AccountChangeViewModel @Inject constructor(
    accountInteractor: AccountInteractor,
    private val sessionInteractors: SessionInteractors,
    private val customTabsNavigator: CustomTabsNavigator,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    private val _state = MutableLiveData<ContentSeparateState<AccountVO>>()
    val state: LiveData<ContentSeparateState<AccountVO>>
        get() = _state

    /**
     * Being a StateFlow, it always holds a current value, which each new collector receives first.
     */
    private val accountsLiveData: StateFlow<String> = accountInteractor.accountsFlow

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val accounts: LiveData<String> = accountsLiveData
        .asLiveData()

    /**
     * An empty URL from the session interactor is treated as absent, so nothing opens.
     */
    fun authorize(authorizationMethodType: AuthorizationMethodType) {
        sessionInteractors
            .getOAuthUrl(authorizationMethodType)
            .takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    customTabsNavigator.openUrl(it)
                } catch (e: ActivityNotFoundException) {
                    handleNoBrowserError(e)
                }
            }
    }

    private fun handleNoBrowserError(throwable: Throwable) {
        errorHandler.proceed(throwable)
    }
}
