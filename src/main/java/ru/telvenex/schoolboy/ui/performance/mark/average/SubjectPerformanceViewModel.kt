/*
 * ViewModel for one subject's performance in one academic term. At construction, loadData
 * subscribes to four flows: subject performance, the matching term, the average mark and an
 * optional classroom rating. It combines their latest values into a Data state, then calls
 * refreshData. refreshData sets LoadingProgress, asks the interactors to refresh, and sets
 * LoadingError if any refresh throws. The classroom rating is used only when the stored
 * authorization method is KAUTH or ESIA. getAverage and buttonInfo work apart from this state,
 * through the interactor and local storage.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.network.model.SilentError
import ru.telvenex.schoolboy.data.network.request.SettingsRule
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.di.qualifier.SubjectId
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.domain.OAuthUrlData
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity
import ru.telvenex.schoolboy.domain.performance.SubjectPerformance
import ru.telvenex.schoolboy.interactor.AcademicTermInteractors
import ru.telvenex.schoolboy.interactor.PerformanceInteractors
import ru.telvenex.schoolboy.interactor.SettingSendAverageInteractor
import ru.telvenex.schoolboy.util.ErrorHandler

/**
 * Both ids come in as strings; the classroom-rating calls convert them with toInt, so a
 * non-numeric id throws NumberFormatException there.
 */
class SubjectPerformanceViewModel @Inject constructor(
    @AcademicTermId private val academicTermId: String,
    @SubjectId private val subjectId: String,
    private val localStorage: LocalStorage,
    private val settingSendAverageInteractor: SettingSendAverageInteractor,
    private val errorHandler: ErrorHandler,
    private val academicTermInteractors: AcademicTermInteractors,
    private val performanceInteractors: PerformanceInteractors
) : ViewModel() {

    /**
     * Declared above init on purpose: loadData runs from init and writes this field, so moving it
     * below init would leave it unset when loadData runs.
     */
    private val _subjectPerformanceViewState = MutableLiveData<SubjectPerformanceViewState>(SubjectPerformanceViewState.Blank)

    /**
     * Stays null until getAverage posts a result; a failed call leaves the previous value.
     */
    val averageLiveData = MutableLiveData<SettingsRule?>(null)

    init {
        loadData()
    }

    val subjectPerformanceViewState: LiveData<SubjectPerformanceViewState>
        get() = _subjectPerformanceViewState

    sealed class SubjectPerformanceViewState {

        object Blank : SubjectPerformanceViewState()

        object LoadingProgress : SubjectPerformanceViewState()

        /**
         * marksAverage and classroomMarksRatingBySubject may be null; the rating is null when the
         * authorization method is neither KAUTH nor ESIA, or when creating its flow threw.
         */
        data class Data(
            val subjectPerformance: SubjectPerformance,
            val academicTerm: AcademicTerm,
            val marksAverage: GetAverageMark?,
            val classroomMarksRatingBySubject: GetClassroomMarksEntity?
        ) : SubjectPerformanceViewState()
        
        data class LoadingError(val error: Throwable) : SubjectPerformanceViewState()
    }

    /**
     * Not cached: each read and write goes straight to localStorage.
     */
    var buttonInfo: Boolean
        get() = localStorage.buttonActivated
        set(info) {
            localStorage.buttonActivated = info
        }

    fun getAverage(){
        viewModelScope.launch {
            try {
                averageLiveData.postValue(settingSendAverageInteractor.getCurrentAverage())
            } catch (e: Throwable) {
                // Failures are wrapped in SilentError before being passed to the error handler.
                errorHandler.proceed(SilentError(e))
            }
        }
    }

    private fun loadData(){
        val subjectPerformanceFlow = performanceInteractors.getSubjectPerformanceFlow(academicTermId, subjectId)
        val marksAverageFlow = performanceInteractors.getAverageMarkFlow(academicTermId, subjectId)
        val academicTermsFlow = academicTermInteractors.getAcademicTermsFlow()
        // Term lists with no entry for academicTermId are skipped until one with that entry is
        // emitted.
        val academicTermFlow = academicTermsFlow.mapNotNull { academicTerms ->
            academicTerms.list.firstOrNull { it.id == academicTermId }
        }

        val oAuthUrlData: OAuthUrlData? = localStorage.oAuthUrlData
        // A missing oAuthUrlData gives a null type, so no classroom flow is created.
        val authorizationMethodType: AuthorizationMethodType? = oAuthUrlData?.authorizationMethodType
        var classroomMarksRatingBySubjectFlow: Flow<GetClassroomMarksEntity?>? = null

        // Classroom rating is requested only for KAUTH and ESIA authorization
        if (authorizationMethodType === AuthorizationMethodType.KAUTH || authorizationMethodType === AuthorizationMethodType.ESIA) {
            // Catches the NumberFormatException from toInt and any error while building the flow;
            // the variable then stays null and flowOf(null) is used below.
            try {
                classroomMarksRatingBySubjectFlow =
                    performanceInteractors.getClassroomMarksRatingBySubject(
                        academicTermId.toInt(),
                        subjectId.toInt()
                    )
            } catch (e: Exception) {
                println("${e.message}")
            }
        }

        viewModelScope.launch {
            // combine emits only after every source has emitted once; flowOf(null) emits a single
            // null, so an absent rating never holds back the other three.
            combine(
                subjectPerformanceFlow,
                academicTermFlow,
                marksAverageFlow,
                classroomMarksRatingBySubjectFlow ?: flowOf(null)
            ){ subjectPerformance, academicTerm, marksAverage, classroomMarksRatingBySubject ->
                SubjectPerformanceViewState.Data(
                    subjectPerformance, academicTerm, marksAverage, classroomMarksRatingBySubject
                )
            }.collect {
                // viewModelScope runs on the main dispatcher, so setValue is used directly here
                // rather than postValue.
                _subjectPerformanceViewState.value = SubjectPerformanceViewState.Data(
                    it.subjectPerformance,
                    it.academicTerm,
                    it.marksAverage,
                    it.classroomMarksRatingBySubject
                )
            }
        }

        // Called after the collector is launched, so the state it sets comes after the
        // subscription is in place.
        refreshData()
    }

    fun refreshData(){
        viewModelScope.launch {
            // This replaces any Data already shown; Data returns only when one of the combined
            // flows emits again.
            _subjectPerformanceViewState.value = SubjectPerformanceViewState.LoadingProgress
            try {
                val oAuthUrlData: OAuthUrlData? = localStorage.oAuthUrlData
                val authorizationMethodType: AuthorizationMethodType? =
                    oAuthUrlData?.authorizationMethodType
                // The authorization type is read again on each refresh, so a stored change affects
                // refreshing but not the flow chosen in loadData.
                if (authorizationMethodType === AuthorizationMethodType.KAUTH || authorizationMethodType === AuthorizationMethodType.ESIA) {
                    performanceInteractors.refreshClassroomMarksRatingBySubject(
                        academicTermId.toInt(),
                        subjectId.toInt()
                    )
                }
                // The refreshes run in sequence; if the classroom refresh throws, these two are
                // skipped.
                performanceInteractors.refreshSubjectPerformance(academicTermId, subjectId)
                performanceInteractors.refreshAverageMark(academicTermId, subjectId)
            } catch (e: Throwable) {
                // A later emission from the combined flows can still replace this error with Data.
                _subjectPerformanceViewState.value = SubjectPerformanceViewState.LoadingError(e)
                errorHandler.proceed(e)
            }
        }
    }
}
