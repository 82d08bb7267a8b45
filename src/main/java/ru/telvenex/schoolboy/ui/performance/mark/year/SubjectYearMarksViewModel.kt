/*
 * Holds the year marks screen state in LiveData and keeps it fed from two interactor flows. On
 * creation it chains the mark list flow through MarkDataFlow and LoadingAverageCollector, so each
 * list is shown with a blank average that AverageMarkCollector then fills in. The load methods
 * only ask the interactors to refresh and write progress or error states; Data is written only by
 * those collectors.
 */
package ru.telvenex.schoolboy.ui.performance.mark.year

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.domain.notifications.HasNewNotifications
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark
import ru.telvenex.schoolboy.interactor.PerformanceInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class SubjectYearMarksViewModel @Inject constructor(
    private val performanceInteractors: PerformanceInteractors,
    private val errorHandler: ErrorHandler,
    @AcademicTermId private val academicTermId: String,
    private val hasNewNotifications: HasNewNotifications
) : ViewModel() {
    /**
     * Internal so the collectors in this package can write it directly; it starts as Blank before
     * any flow emits.
     */
    internal val _subjectYearMarksState: MutableLiveData<SubjectYearMarksState> =
        MutableLiveData(SubjectYearMarksState.Blank)
    /**
     * Returns the same mutable instance, so observers can also write to it.
     */
    val subjectYearMarksState: MutableLiveData<SubjectYearMarksState>
        get() = _subjectYearMarksState

    init {
        // Runs in viewModelScope, so the collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            MarkDataFlow(
                performanceInteractors.getSubjectYearMarkListFlow(academicTermId),
                this@SubjectYearMarksViewModel
            ).collect(
                LoadingAverageCollector(
                    this@SubjectYearMarksViewModel,
                    performanceInteractors.getAverageMarkFlow(academicTermId, "")
                )
            )
        }
    }

    sealed class SubjectYearMarksState {
        object Blank : SubjectYearMarksState()
        object LoadingProgress : SubjectYearMarksState()
        data class Data(
            val subjectYearMarkList: List<SubjectYearMark>,
            val averageMark: GetAverageMark
        ) : SubjectYearMarksState()

        data class LoadingError(val error: Throwable) : SubjectYearMarksState()
    }

    fun loadSubjectYearMarks() {
        viewModelScope.launch {
            // Set before refreshing; this method never replaces it on success, so it stays until a
            // collector publishes Data.
            _subjectYearMarksState.value = SubjectYearMarksState.LoadingProgress
            try {
                performanceInteractors.refreshSubjectYearMarkList(academicTermId)
            } catch (error: Throwable) {
                _subjectYearMarksState.value = SubjectYearMarksState.LoadingError(error)
                errorHandler.proceed(error)
            }
        }
    }

    fun loadAverageMark() {
        viewModelScope.launch {
            try {
                // Runs in its own coroutine, so MarkDataCollector's emit does not wait for it; a
                // failure replaces any shown Data with LoadingError.
                performanceInteractors.refreshAverageMark(academicTermId, "")
            } catch (error: Throwable) {
                _subjectYearMarksState.value = SubjectYearMarksState.LoadingError(error)
                errorHandler.proceed(error)
            }
        }
    }

    internal fun refreshNotification() {
        hasNewNotifications.execute()
    }
}
