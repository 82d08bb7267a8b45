/*
 * Drives the promo registration screen by turning the interactor's flows into two LiveData
 * streams: a promo menu list and one nullable view state. initialize must run first, because it
 * starts the collectors that turn status, participation and phone-edit results into states, then
 * requests the registration status. The action methods set LoadingProgress and call the
 * interactor. Outcomes reach the view only through the collectors, while thrown errors become
 * LoadingError and are passed to errorHandler.
 */
package ru.telvenex.schoolboy.ui.profile.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.AccumulatedStatus
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.profile.PromoMenu
import ru.telvenex.schoolboy.interactor.PromoInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class PromoViewModel @Inject constructor(
    private val promoInteractors: PromoInteractors,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    private val _menuPromoLiveData = MutableLiveData<List<PromoMenu>>()
    val menuPromoLiveData: LiveData<List<PromoMenu>>
        get() = _menuPromoLiveData

    /**
     * Starts at LoadingProgress, so the screen shows progress until a first status arrives; null
     * is stored after a one-shot dialog.
     */
    private val _promoViewState = MutableLiveData<PromoViewState?>(PromoViewState.LoadingProgress)
    val promoViewState: LiveData<PromoViewState?>
        get() = _promoViewState

    /**
     * Each call launches another set of four collectors in viewModelScope, so it is meant to run
     * once; they stop when the ViewModel is cleared.
     */
    fun initialize() {
        viewModelScope.launch {
            promoInteractors.action.collect {
                _menuPromoLiveData.value = it
            }
        }

        viewModelScope.launch {
            promoInteractors.statusPromoFlow.collect { status ->
                status.mobile?.let {
                    promoInteractors.loadParticipationAction()
                    _promoViewState.postValue(PromoViewState.RegistrationFinished(status))
                } ?: _promoViewState.postValue(PromoViewState.RegistrationBegin)
            }
        }
        getStatusRegistration()

        viewModelScope.launch {
            promoInteractors.participateFlow.collect {
                // ShowDialog goes to active observers, then null becomes the held value, so an
                // observer that re-attaches does not get the dialog again.
                _promoViewState.value = PromoViewState.ShowDialog(it)
                _promoViewState.value = null
                // A null content or code counts as not successful; only a code containing SUCCESS
                // refreshes the status.
                if (it?.tele2ResponseCode
                        ?.contains("SUCCESS") == true
                )
                    getStatusRegistration()
            }
        }

        viewModelScope.launch {
            promoInteractors.editPhoneFlow.collect {
                // Marks the content as coming from a phone edit so the dialog can tell it apart;
                // null content stays null.
                it?.isEditPhone = true
                _promoViewState.value = PromoViewState.ShowDialog(it)
                if (it?.tele2ResponseCode?.contains("SUCCESS") == true)
                    getStatusRegistration()
            }
        }
    }

    fun participate(phoneNumber: String) {
        viewModelScope.launch {
            try {
                _promoViewState.value = PromoViewState.LoadingProgress
                promoInteractors.participate(phoneNumber)
            } catch (e: Throwable) {
                _promoViewState.value =
                    PromoViewState.LoadingError(e, false)
                errorHandler.proceed(e)
            }
        }
    }

    fun editNumberPhone(phoneNumber: String) {
        viewModelScope.launch {
            try {
                _promoViewState.value = PromoViewState.LoadingProgress
                promoInteractors.editNumberPhone(phoneNumber)
            } catch (e: Throwable) {
                _promoViewState.value =
                    PromoViewState.LoadingError(e, true)
                errorHandler.proceed(e)
            }
        }
    }

    fun getStatusRegistration() {
        viewModelScope.launch {
            try {
                _promoViewState.value = PromoViewState.LoadingProgress
                // No result is read here; status-to-state mapping happens only in the
                // statusPromoFlow collector.
                promoInteractors.getStatusRegistration()
            } catch (e: Throwable) {
                _promoViewState.value =
                    PromoViewState.LoadingError(e, false)
                errorHandler.proceed(e)
            }
        }
    }

    fun loadInitAction() {
        // Called outside any coroutine or try block, so an exception from loadAction reaches the
        // caller.
        promoInteractors.loadAction()
    }

    /**
     * Each subclass is one screen state; LoadingError keeps the throwable and whether a phone edit
     * caused it.
     */
    sealed class PromoViewState {
        data class RegistrationFinished(val accumulatedStatus: AccumulatedStatus) : PromoViewState()
        data class ShowDialog(val promoDialogContent: PromoDialogContent?) : PromoViewState()
        data class LoadingError(val error: Throwable, val isEditPhone: Boolean) : PromoViewState()
        object LoadingProgress : PromoViewState()
        object RegistrationBegin : PromoViewState()
    }

}
