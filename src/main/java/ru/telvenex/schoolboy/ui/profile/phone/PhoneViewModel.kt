/*
 * Saves a phone number through AccountInteractor and exposes each stage as a PhoneViewState in
 * LiveData. save sets LoadingProgress and calls editPhone. A thrown error becomes LoadingError,
 * while success or failure arrive only from phoneEditedFlow, which init collects for the
 * ViewModel's whole life.
 */
package ru.telvenex.schoolboy.ui.profile.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.interactor.AccountInteractor
import ru.telvenex.schoolboy.util.ErrorHandler

class PhoneViewModel @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * LoadingProgress is not reset, so it stays the current value until the flow emits or
     * editPhone throws.
     */
    sealed class PhoneViewState {
        object LoadingProgress : PhoneViewState()

        object SuccessSave : PhoneViewState()

        object FailedSave : PhoneViewState()

        data class LoadingError(val error: Throwable) : PhoneViewState()
    }

    private val _phoneViewState: MutableLiveData<PhoneViewState> = MutableLiveData()
    val phoneViewState: LiveData<PhoneViewState>
        get() = _phoneViewState

    /**
     * Each call starts its own coroutine on viewModelScope, so it is cancelled when the ViewModel
     * is cleared. Two quick calls run side by side.
     */
    fun save(phoneNumber: String) {
        viewModelScope.launch {
            _phoneViewState.value = PhoneViewState.LoadingProgress
            try {
                // Finishing without an exception sets no state here; the outcome comes through the
                // collector in init.
                accountInteractor.editPhone(phoneNumber)
            } catch (e: Throwable) {
                _phoneViewState.value = PhoneViewState.LoadingError(e)
                // Reset so the one-off error isn't delivered again
                _phoneViewState.value = null
                // By this point observers have already seen LoadingError and then null.
                errorHandler.proceed(e)
            }
        }
    }

    init {
        viewModelScope.launch {
            accountInteractor.phoneEditedFlow.collect {
                // true is mapped to SuccessSave and false to FailedSave.
                if (it) {
                    _phoneViewState.value = PhoneViewState.SuccessSave
                } else {
                    _phoneViewState.value = PhoneViewState.FailedSave
                }
                // Reset so the one-off result isn't delivered again
                _phoneViewState.value = null
            }
        }
    }
}
