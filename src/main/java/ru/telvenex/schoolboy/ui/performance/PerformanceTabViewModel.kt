/*
 * Supplies the performance tab with academic terms and a count of new notifications, both as
 * LiveData. On creation it launches a collector on the loading helper's state. That helper is
 * built from the terms flow and a refresh that passes null. The collector converts each emission
 * to a separate state, reports failures and then publishes the state. After that it requests the
 * first load and starts watching the notification count.
 */
package ru.telvenex.schoolboy.ui.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.notifications.HasNewNotifications
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.interactor.AcademicTermInteractors
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates
import ru.telvenex.schoolboy.util.ErrorHandler

class PerformanceTabViewModel @Inject constructor(
    private val academicTermInteractors: AcademicTermInteractors,
    private val errorHandler: ErrorHandler,
    private val hasNewNotifications: HasNewNotifications,
    private val localStorage: LocalStorage
) : ViewModel() {
    /**
     * A getter, so each access reads the stored flag again instead of keeping a value from
     * creation.
     */
    val isHideNotification get() = localStorage.isHideEduTatar

    private val contentLoading = ContentLoading(
        viewModelScope,
        academicTermInteractors.getAcademicTermsFlow(),
        ::refreshInternal
    )

    private val _state = MutableLiveData<ContentSeparateState<AcademicTerms>>()
    val state: LiveData<ContentSeparateState<AcademicTerms>> get() = _state

    /**
     * Starts at -1, meaning no term is selected; nothing in this class reads or changes it.
     */
    var selectedTermPosition = -1

    val countNewNotification: MutableLiveData<Int> = MutableLiveData()

    /**
     * The loading helper calls this as its refresh step.
     */
    private suspend fun refreshInternal() {
        academicTermInteractors.refreshAcademicTerms(null)
    }

    init {
        viewModelScope.launch {
            contentLoading.state.toSeparateStates().collect {
                // Failures are passed to the error handler first, and the Failure state still
                // reaches observers.
                notifyErrorHandlerOnFailures(it)
                _state.value = it
            }
        }
        contentLoading.load()
        checkIfHasNewNotification()
    }

    /**
     * Calls the same load that init uses.
     */
    fun loadAcademicTerms() = contentLoading.load()

    private fun notifyErrorHandlerOnFailures(contentState: ContentSeparateState<AcademicTerms>) {
        if (contentState is ContentSeparateState.Failure) {
            errorHandler.proceed(contentState.error)
        }
    }

    /**
     * The collected count replaces the value on each emission.
     */
    private fun checkIfHasNewNotification() {
        viewModelScope.launch {
            hasNewNotifications.execute().collect {
                countNewNotification.value = it
            }
        }
    }

    /**
     * Models four cases: nothing loaded, loading in progress, failed with an error, or loaded
     * terms.
     */
    sealed class AcademicTermsState {
        object Blank : AcademicTermsState()
        object LoadingProgress : AcademicTermsState()

        data class LoadingError(val error: Throwable) : AcademicTermsState()
        data class Data(val academicTerms: AcademicTerms) : AcademicTermsState()
    }
}
