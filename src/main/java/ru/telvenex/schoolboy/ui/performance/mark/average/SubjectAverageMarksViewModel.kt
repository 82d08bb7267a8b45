/*
 * Holds the screen state for one academic term's per-subject average marks and publishes it
 * through LiveData. Calling initialize joins the subject-list flow with a lookup of the matching
 * term. On each joined value it asks for an overall-average refresh, then publishes a Data state
 * for every average-mark emission and saves that average to local storage under the term's
 * position. loadSubjectAverageMarks and loadAverageMark start refreshes and turn any failure into
 * a LoadingError state. Grade thresholds are read from local storage, with defaults.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListResponse
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.interactor.AcademicTermInteractors
import ru.telvenex.schoolboy.interactor.PerformanceInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class SubjectAverageMarksViewModel @Inject constructor(
    private val academicTermInteractors: AcademicTermInteractors,
    private val performanceInteractors: PerformanceInteractors,
    private val errorHandler: ErrorHandler,
    private val localStorage: LocalStorage,

    @AcademicTermId
    private val academicTermId: String
) : ViewModel() {

    /**
     * Starts as Blank, so observers get a state before initialize or any load runs.
     */
    private val _subjectAverageMarksState =
        MutableLiveData<SubjectAverageMarksState>(SubjectAverageMarksState.Blank)
    val subjectAverageMarksState: LiveData<SubjectAverageMarksState> = _subjectAverageMarksState

    fun initialize(academicTermId: String?, previouslyAcademicTermsTitle: String?) {
        // A null id launches nothing, and the state stays where it was.
        if (academicTermId != null) {
            viewModelScope.launch {
                val subjectAverageMarkListFlow =
                    performanceInteractors.getSubjectAverageMarkListFlow(academicTermId)
                // Becomes null when no term in the list has this id, and Data carries that null
                // on.
                val academicTermFlow = academicTermInteractors.getAcademicTermsFlow().map { academicTerms ->
                    academicTerms.list.find { it.id == academicTermId }
                }
                val averageMarkFlow = performanceInteractors.getAverageMarkFlow(
                    academicTermId = academicTermId,
                    subjectId = ""
                )
                // The Data built here is never published as is. Its placeholder averageMark only
                // carries the list and term into the collectLatest block below.
                combine(
                    subjectAverageMarkListFlow,
                    academicTermFlow
                ) { subjectAverageMarkListResponse, academicTerm ->
                    // Placeholder average mark until the real one arrives
                    SubjectAverageMarksState.Data(
                        subjectAverageMarkList = subjectAverageMarkListResponse,
                        academicTerm = academicTerm,
                        averageMark = GetAverageMark(academicTerm?.id, false, null, null, null, null),
                        previouslyAcademicTermsTitle = previouslyAcademicTermsTitle
                    )
                }.collectLatest {
                    // Runs again on each new list or term value. collectLatest cancels the
                    // previous block first, so only one average-mark collection is active at a
                    // time. This refresh uses the injected constructor id, not this method's
                    // parameter.
                    loadAverageMark()
                    averageMarkFlow.collect { resp ->
                        _subjectAverageMarksState.value = SubjectAverageMarksState.Data(
                            subjectAverageMarkList = it.subjectAverageMarkList,
                            academicTerm = it.academicTerm,
                            averageMark = resp,
                            previouslyAcademicTermsTitle = previouslyAcademicTermsTitle
                        )
                        // The key is the term position as text. A null term gives the key "null",
                        // because a safe call on null returns null and its toString is "null".
                        localStorage.setPreviousAverageMark(
                            it.academicTerm?.position.toString(),
                            resp.markAverage?.value
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads back the value written by setPreviousAverageMark, using the same position key.
     */
    fun getAverageMarkForPrevious(academicTermPosition: String): String? {
        // Returns null when nothing has been stored for that position.
        return localStorage.getPreviousAverageMark(academicTermPosition)
    }

    fun getThree(): Double {
        // Falls back to 2.5 when storage holds no value for this threshold. getFour and getFive
        // work the same way, with 3.5 and 4.5.
        return localStorage.three?.toDouble() ?: 2.5
    }

    fun getFour(): Double {
        return localStorage.four?.toDouble() ?: 3.5
    }

    fun getFive(): Double {
        return localStorage.five?.toDouble() ?: 4.5
    }


    fun loadSubjectAverageMarks(academicTermId: String) {
        viewModelScope.launch {
            // Only a failure replaces this progress state. A successful refresh sets no state in
            // this method.
            _subjectAverageMarksState.value = SubjectAverageMarksState.LoadingProgress
            try {
                performanceInteractors.refreshSubjectAverageMarkList(academicTermId = academicTermId)
            } catch (e: Throwable) {
                _subjectAverageMarksState.value = SubjectAverageMarksState.LoadingError(error = e)
                errorHandler.proceed(e)
            }
        }
    }

    /**
     * Asks for the overall average with an empty subjectId, the same as the averageMarkFlow
     * request in initialize.
     */
    fun loadAverageMark() {
        viewModelScope.launch {
            try {
                performanceInteractors.refreshAverageMark(
                    academicTermId = academicTermId, subjectId = "",
                )
            } catch (e: Throwable) {
                _subjectAverageMarksState.value = SubjectAverageMarksState.LoadingError(error = e)
                errorHandler.proceed(e)
            }
        }
    }

    /**
     * Blank is the start state, LoadingProgress covers a list refresh, Data holds the shown
     * content and LoadingError carries the caught throwable.
     */
    sealed class SubjectAverageMarksState {

        object Blank : SubjectAverageMarksState()

        object LoadingProgress : SubjectAverageMarksState()

        data class Data(
            val subjectAverageMarkList: GetSubjectAverageMarkListResponse,
            val academicTerm: AcademicTerm?,
            val averageMark: GetAverageMark,
            val previouslyAcademicTermsTitle: String?
        ) : SubjectAverageMarksState()

        data class LoadingError(val error: Throwable) : SubjectAverageMarksState()
    }

}
