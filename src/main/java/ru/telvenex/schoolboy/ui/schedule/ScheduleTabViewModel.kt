/*
 * Drives a schedule tab. A ContentLoading instance loads the schedule for the selected date and
 * turns updatesFlow emissions into a stream of separate states, which the init block reports to
 * the error handler and stores in state. Each non-empty schedule restarts a job that reloads
 * homework progress for that schedule's start date after every progress change or manual refresh.
 * The shown view object pairs the schedule with matching progress. Homework loading and error
 * marks are written straight into the current Data state, so they apply only once schedule data
 * exists.
 */
package ru.telvenex.schoolboy.ui.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.network.response.DeletedEventStatusResponse
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.domain.schedule.Schedule
import ru.telvenex.schoolboy.interactor.CustomEventInteractors
import ru.telvenex.schoolboy.interactor.HomeworkInteractors
import ru.telvenex.schoolboy.interactor.ScheduleInteractors
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.setValueAsUnique

class ScheduleTabViewModel @Inject constructor(
    private val scheduleInteractors: ScheduleInteractors,
    private val eventInteractors: CustomEventInteractors,
    private val homeworkInteractors: HomeworkInteractors,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    private val _selectedDate = MutableLiveData<LocalDate>()
    val selectedDate: LiveData<LocalDate> = _selectedDate

    /**
     * Its data comes only from updatesFlow(); the refresh function just starts a schedule load and
     * returns nothing.
     */
    private val contentLoading: ContentLoading<ScheduleTabVO> =
        ContentLoading(viewModelScope, updatesFlow(), ::refreshInternal)

    private val _state = MutableLiveData<ContentSeparateState<ScheduleTabVO>>()
    val state: LiveData<ContentSeparateState<ScheduleTabVO>>
        get() = _state

    /**
     * Starts as null, so filterNotNull lets no refresh through until refreshHomeworkProgress sets
     * a value.
     */
    private val refreshHomeworkProgressAction = MutableStateFlow<Unit?>(null)

    /**
     * Holds the progress collection for the latest non-empty schedule; it is cancelled and
     * replaced whenever such a schedule arrives.
     */
    private var homeworkProgressJob: Job? = null

    private val _deleteEventLiveData = MutableLiveData<DeletedEventStatusResponse?>(null)
    /**
     * The getter builds a new distinctUntilChanged LiveData on every access, so an observer should
     * read it once and keep that instance.
     */
    val deleteEventLiveData: LiveData<DeletedEventStatusResponse?>
        get() = _deleteEventLiveData.distinctUntilChanged()

    init {
        viewModelScope.launch {
            // Errors from a Failure state, and any homework error inside a Data state, go to the
            // error handler before the state is published.
            contentLoading.state.toSeparateStates().collect { contentState ->
                notifyErrorHandlerOnFailures(contentState)
                _state.value = contentState
            }
        }

        // The tab opens on today's date, which also starts the first load.
        val date = LocalDate.now()
        selectDate(date)

        viewModelScope.launch {
            eventInteractors.deleteEvent.collect {
                _deleteEventLiveData.value = it
            }
        }
    }

    private fun updatesFlow(): Flow<ScheduleTabVO> = scheduleInteractors.scheduleFlow
        .onEach { schedule ->
            if (schedule.isNotEmpty()) {
                // Empty schedules skip this, so the previous reload job keeps running for its old
                // date.
                collectHomeworkProgressUpdates(schedule)
            }
        }
        .flatMapLatest { schedule ->
            if (!schedule.isNotEmpty()) {
                // No progress is passed, so mapToScheduleTabVO's fallback decides what progress is
                // shown.
                return@flatMapLatest flowOf(mapToScheduleTabVO(null, null, schedule))
            }

            // flatMapLatest stops mapping this flow's progress once a newer schedule arrives.
            homeworkInteractors.getHomeworkProgressFlowWithoutCachedItem(schedule.startDate())
                .map { mapToScheduleTabVO(homeworkProgress = it, null, schedule) }
                .onStart {
                    // Shows the schedule at once, before any progress loads; a null progress takes
                    // the fallback branch and keeps whatever progress the current state holds.
                    emit(mapToScheduleTabVO(homeworkProgress = null, null, schedule))
                }
        }

    private fun collectHomeworkProgressUpdates(schedule: Schedule) {
        if (!schedule.isNotEmpty()) {
            return
        }

        val scheduleDate = schedule.startDate()
        homeworkProgressJob?.cancel()
        homeworkProgressJob = viewModelScope.launch {
            // onStart requests a refresh before the merged flows are collected. After that, each
            // change for the date and each manual refresh starts one reload.
            merge(
                homeworkInteractors.getHomeworkProgressChangesFlow(scheduleDate),
                refreshHomeworkProgressAction.filterNotNull()
            )
                .onStart { refreshHomeworkProgress() }
                .onEach { updateStateWithHomeworkLoading() }
                .collect {
                    // A failed load does not end the collection; the error is stored and reported,
                    // and the next trigger tries again.
                    try {
                        homeworkInteractors.loadHomeworkProgress(scheduleDate)
                    } catch (e: Throwable) {
                        updateStateWithHomeworkError(e)
                        // Direct writes to _state bypass notifyErrorHandlerOnFailures, so the
                        // error is reported here.
                        errorHandler.proceed(e)
                    }
                }
        }
    }

    private fun updateStateWithHomeworkError(throwable: Throwable) {
        val state = _state.value
        // Only a Data state has a view object to mark; otherwise the error reaches only the
        // handler.
        if (state is ContentSeparateState.Data) {
            _state.value = state.copy(
                data = state.data.copy(homeworkProgress = null, homeworkProgressError = throwable)
            )
        }
    }

    private fun updateStateWithHomeworkLoading() {
        val state = _state.value
        // Clears the previous error but keeps the last progress visible during the reload.
        if (state is ContentSeparateState.Data) {
            _state.value = state.copy(
                data = state.data.copy(
                    homeworkProgress = state.data.homeworkProgress,
                    homeworkProgressError = null
                )
            )
        }
    }

    /**
     * A null progress compares startDate() with null, so a non-null start date takes the first
     * branch. The fallback progress has zero counts and hasMore false when no progress is given.
     */
    private fun mapToScheduleTabVO(
        homeworkProgress: HomeworkProgress?,
        homeworkProgressError: Throwable?,
        schedule: Schedule
    ): ScheduleTabVO {
        // Progress for another date keeps the current progress with the new schedule, or falls back to an empty progress
        return if (schedule.startDate() != homeworkProgress?.period?.begin?.toLocalDate()) {
            ((_state.value as? ContentSeparateState.Data)?.data)?.copy(schedule = schedule)
                ?: ScheduleTabVO(
                    homeworkProgress = HomeworkProgress(
                        0,
                        0,
                        homeworkProgress?.hasMore ?: false,
                        schedule.period
                    ),
                    homeworkProgressError = null,
                    schedule = schedule
                )
        } else ScheduleTabVO(
            homeworkProgress = homeworkProgress,
            homeworkProgressError = homeworkProgressError,
            schedule = schedule
        )
    }

    private suspend fun refreshInternal() {
        // With no selected date nothing loads.
        selectedDate.value?.let { scheduleInteractors.loadSchedule(it) }
    }

    private fun notifyErrorHandlerOnFailures(contentState: ContentSeparateState<ScheduleTabVO>) {
        if (contentState is ContentSeparateState.Failure) {
            errorHandler.proceed(contentState.error)
        }

        // Each published Data state that carries a homework error reports that error.
        if (contentState is ContentSeparateState.Data) {
            contentState.data.homeworkProgressError?.let { error ->
                errorHandler.proceed(error)
            }
        }
    }

    fun selectDate(date: LocalDate) {
        // Set before load() because refreshInternal reads this value.
        _selectedDate.value = date
        contentLoading.load()
    }

    fun refreshHomeworkProgress() {
        // Takes effect only through the job started for a non-empty schedule.
        refreshHomeworkProgressAction.setValueAsUnique(Unit)
    }

    fun refreshSchedule() {
        contentLoading.refresh()
    }

    fun load() {
        contentLoading.load()
    }
}
