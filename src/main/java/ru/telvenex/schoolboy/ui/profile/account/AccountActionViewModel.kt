/*
 * Backs the account action dialog, exposing the action list and a logout signal through LiveData.
 * initialize must run first: it collects the interactor's action flow and copies each emission
 * into actionLiveData. Other calls delegate to the interactors inside viewModelScope and send
 * failures to errorHandler instead of rethrowing them.
 */
package ru.telvenex.schoolboy.ui.profile.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.domain.profile.ActionDialog
import ru.telvenex.schoolboy.interactor.AccountInteractor
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class AccountActionViewModel @Inject constructor(
  private val sessionInteractors: SessionInteractors,
  private val accountInteractor: AccountInteractor,
  private val errorHandler: ErrorHandler
) : ViewModel() {

  private val _actionLiveData = MutableLiveData<List<ActionDialog>>()
  val actionLiveData: LiveData<List<ActionDialog>> get() = _actionLiveData
  private val _isLogoutLiveData = MutableLiveData<Boolean>()
  val isLogoutLiveData: LiveData<Boolean> get() = _isLogoutLiveData


  fun initialize() {
    viewModelScope.launch {
      // The collector stays active until viewModelScope is cancelled, and each further call to
      // initialize starts another collector.
      accountInteractor.getAction().collect {
        _actionLiveData.value = it
      }
    }
  }

  /**
   * This runs on the caller's thread with no coroutine and no error handling, so any exception
   * reaches the caller.
   */
  fun changeAccount(accountInfo: AccountInfo) {
    accountInteractor.changeAccount(accountInfo)
  }

  fun deleteAccount(id: String) {
    viewModelScope.launch {
      kotlin.runCatching { accountInteractor.deleteAccount(id) }
        .onFailure { errorHandler.proceed(it) }
    }
  }

  fun loadAction(currentProfile: Boolean) {
    viewModelScope.launch {
      kotlin.runCatching { accountInteractor.loadAction(currentProfile) }
        .onFailure { errorHandler.proceed(it) }
    }
  }

  fun logout() {
    viewModelScope.launch {
      try {
        sessionInteractors.logout()
      } catch (e: Throwable) {
        errorHandler.proceed(e)
      } finally {
        // These steps sit in finally, so local account data and cache are cleared, and the logout
        // signal fires, even when the remote logout throws.
        accountInteractor.deleteCurrentAccount()
        sessionInteractors.clearCache()
        _isLogoutLiveData.value = true
      }
    }
  }


}
