/*
 * Holds homework state for a dialog that shows either one day's homework or the uncompleted
 * homework of a week, depending on the injected filter. At construction it starts collecting a
 * flow that merges stored homework with the view-hiding settings and posts each result as Data. It
 * then loads data for the filter's period. Loading and status changes run in viewModelScope and
 * pass failures to the error handler; a status change posts either the new or the old homework so
 * observers can show the outcome.
 */
package ru.telvenex.schoolboy.ui.homework.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.interactor.HomeworkInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class HomeworkViewModel @Inject constructor(
    private val homeworkFilter: HomeworkFilter,
    private val homeworkInteractors: HomeworkInteractors,
    private val errorHandler: ErrorHandler,
) : ViewModel() {

    sealed class HomeworkDayViewState {
        object Blank : HomeworkDayViewState()
        object LoadingProgress : HomeworkDayViewState()
        data class LoadingError (val error: Throwable) : HomeworkDayViewState()
        data class Data(val homeworkList: List<Homework>) : HomeworkDayViewState()
    }

    /**
     * Each subclass supplies the period to load: a week starting at the given date for uncompleted
     * homework, or a single day.
     */
    sealed class HomeworkFilter(val period: Period) : Serializable {
        class AllNotCompletedHomework(fromDate: LocalDate) : HomeworkFilter(Period.oneWeek(fromDate))
        class DayHomework(date: LocalDate) : HomeworkFilter(Period.oneDay(date))
    }

    private val _homeworkDayViewState = MutableLiveData<HomeworkDayViewState>(HomeworkDayViewState.Blank)
    val homeworkDayViewState: LiveData<HomeworkDayViewState> = _homeworkDayViewState
    private val _homeworkChangeViewState = MutableLiveData<Homework>()
    val homeworkChangeViewState: LiveData<Homework> = _homeworkChangeViewState

    init {
        viewModelScope.launch {
            // Every emission replaces whatever state is current, including LoadingProgress or
            // LoadingError, with Data.
            getHomeworkFlow().collect { list: List<Homework> ->
                _homeworkDayViewState.value = when (homeworkFilter) {
                    is HomeworkFilter.DayHomework -> {
                        HomeworkDayViewState.Data(list)
                    }
                    is HomeworkFilter.AllNotCompletedHomework -> {
                        // Completed items are dropped only here, after the hiding steps, so the
                        // week view never shows them.
                        HomeworkDayViewState.Data(list.filter { !it.completed })
                    }
                }
            }
        }
        loadHomework()
    }

    fun changeHomeworkState(oldHomework: Homework, newHomework: Homework) {
        viewModelScope.launch {
            try {
                // The new homework is passed first and the old one second.
                homeworkInteractors.changeHomeworkStatus(newHomework, oldHomework)
                _homeworkChangeViewState.value = newHomework
            } catch (e: Throwable) {
                // Posting the old value on failure lets observers undo the change they already
                // showed.
                _homeworkChangeViewState.value = oldHomework
                errorHandler.proceed(e)
            }
        }
    }

    private fun getHomeworkFlow(): Flow<List<Homework>> {
        // combine waits until both flows have emitted once, then emits again whenever either one
        // changes.
        return homeworkInteractors.homeworkFlow.combine(
            homeworkInteractors.getHideViewElementsFlow()
        ) { list, viewElements ->
            list
                .let { homeworkList ->
                    if (viewElements.hideHomeworkMaterials) {
                        homeworkList.map { it.copy(materials = null) }
                    } else homeworkList
                }
                .let { homeworkList ->
                    if (viewElements.hideStudentFiles) {
                        homeworkList.map { it.copy(answers = null, hideStudentFiles = true) }
                    } else homeworkList
                }
                .let {homeworkList ->
                    if (viewElements.hideTeacherFiles) {
                        // If materials were already cleared above, the safe call keeps them null.
                        homeworkList.map { homework ->
                            homework.copy(materials = homework.materials?.map { materials ->
                                materials.copy(hideTeacherFiles = true)
                            })
                        }
                    } else homeworkList
                }
        }
    }

    fun loadHomework() {
        viewModelScope.launch {
            _homeworkDayViewState.value = HomeworkDayViewState.LoadingProgress
            try {
                homeworkInteractors.loadHomework(homeworkFilter.period)
                // Hide settings load only after homework loads without throwing. A throw from
                // either call sets LoadingError. Success posts no state here, because Data arrives
                // through the flow.
                homeworkInteractors.loadHideViewElements()
            } catch (e: Throwable) {
                _homeworkDayViewState.value = HomeworkDayViewState.LoadingError(e)
                errorHandler.proceed(e)
            }
        }
    }
}
