/*
 * Holds the screen state for a term's subject final marks as LiveData. On creation it merges two
 * interactor flows, final marks with study class and the average mark, into a Data state.
 * loadSubjectFinalMarks shows LoadingProgress and asks the interactor to refresh both sources, and
 * a failure becomes LoadingError.
 */
package ru.telvenex.schoolboy.ui.performance.mark.finalmark

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMark
import ru.telvenex.schoolboy.domain.profile.StudyClass
import ru.telvenex.schoolboy.interactor.PerformanceInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class SubjectFinalMarksViewModel @Inject constructor(
	private val performanceInteractors: PerformanceInteractors,
	private val errorHandler: ErrorHandler,
	@AcademicTermId private val academicTermId: String
) : ViewModel() {
	/**
	 * Starts as Blank until the first combined emission or a load request replaces it.
	 */
	private val _subjectFinalMarksState =
		MutableLiveData<SubjectFinalMarksState>(SubjectFinalMarksState.Blank)
	val subjectFinalMarksState: MutableLiveData<SubjectFinalMarksState>
		get() = _subjectFinalMarksState

	init {
		viewModelScope.launch {
			// combine emits only after both flows have produced a value, then on each later value
			// from either, paired with the other's latest.
			combine(
				performanceInteractors.getSubjectFinalMarkWithClassFlow(academicTermId),
				performanceInteractors.getAverageMarkFlow(academicTermId, "")
			) { finalMarksWithClass, averageMarks ->
				return@combine SubjectFinalMarksState.Data(
					subjectFinalMarkList = finalMarksWithClass.subjectFinalMarks,
					averageMark = averageMarks,
					studyClass = finalMarksWithClass.studyClass
				)
			}.collect {
				// Each emission overwrites the current state, even LoadingProgress or
				// LoadingError.
				_subjectFinalMarksState.value = it
			}
		}
	}

	fun loadSubjectFinalMarks() {
		viewModelScope.launch {
			// Success sets nothing here, so LoadingProgress stays until the combined flow emits.
			_subjectFinalMarksState.value = SubjectFinalMarksState.LoadingProgress
			try {
				performanceInteractors.refreshSubjectFinalMarkWithClass(academicTermId)
				// Runs only if the first refresh did not throw.
				performanceInteractors.refreshAverageMark(academicTermId, "")
			} catch (e: Throwable) {
				_subjectFinalMarksState.value = SubjectFinalMarksState.LoadingError(e)
				errorHandler.proceed(e)
			}
		}
	}

	sealed class SubjectFinalMarksState {
		object Blank : SubjectFinalMarksState()
		object LoadingProgress : SubjectFinalMarksState()
		data class Data(
			val subjectFinalMarkList: List<SubjectFinalMark>,
			val averageMark: GetAverageMark,
			val studyClass: StudyClass
		) : SubjectFinalMarksState()

		data class LoadingError(val error: Throwable) : SubjectFinalMarksState()
	}
}
