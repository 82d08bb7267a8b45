/*
 * Holds the classroom marks rating for the academic term and exposes it to the screen as a
 * loading, data or error state. On creation it first subscribes to the interactor's rating stream
 * and then asks for a refresh. Refresh results reach the state only through that subscription,
 * while refresh failures set the error state directly. The invite flag and language tag are read
 * from and written to local storage.
 */
package ru.telvenex.schoolboy.ui.performance.mark.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity
import ru.telvenex.schoolboy.interactor.PerformanceInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class RatingListViewModel @Inject constructor(
    private val performanceInteractors: PerformanceInteractors,
    private val errorHandler: ErrorHandler,
    @AcademicTermId private val academicTermId: String,
    private val localStorage: LocalStorage
) : ViewModel() {

    /**
     * Starts as null, so observers receive a null state before the first load begins.
     */
    private val _ratingPersonsState: MutableLiveData<RatePlaceState> =
        MutableLiveData<RatePlaceState>(null)
    val ratingPersonsState: LiveData<RatePlaceState>
        get() = _ratingPersonsState

    /**
     * Reads storage on every access instead of caching the value.
     */
    val inviteBool: Boolean
        get() = localStorage.getInviteState()

    val languageActive: String
        get() = localStorage.getLanguageTag()

    init {
        viewModelScope.launch {
            performanceInteractors.getClassroomMarksRating(academicTermId)
                .collect {
                    // Each emission replaces the current state, so new data arriving after a
                    // failed refresh clears LoadingError.
                    _ratingPersonsState.value = RatePlaceState.Data(it)
                }
        }
        loadRatingPlaces()
    }

    fun setInviteState(state: Boolean) {
        localStorage.setInviteState(state)
    }

    /**
     * Public so the screen can retry. LoadingProgress is set synchronously before the coroutine
     * starts.
     */
    fun loadRatingPlaces() {
        _ratingPersonsState.value = RatePlaceState.LoadingProgress
        viewModelScope.launch {
            try {
                // The return value is ignored, and updated data is delivered through the stream
                // collected in init.
                performanceInteractors.refreshClassroomMarksRating(academicTermId)
            } catch (e: Throwable) {
                // The error state is set before the error is passed to errorHandler.
                _ratingPersonsState.value = RatePlaceState.LoadingError(e)
                errorHandler.proceed(e)
            }
        }
    }

    sealed class RatePlaceState {

        object LoadingProgress : RatePlaceState()

        data class Data(val ratePersons: GetClassroomMarksEntity) : RatePlaceState()

        data class LoadingError(val error: Throwable) : RatePlaceState()
    }
}
