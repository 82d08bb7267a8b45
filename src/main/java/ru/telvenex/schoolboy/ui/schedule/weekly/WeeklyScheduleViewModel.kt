/*
 * Drives a week-by-week schedule screen. A one-page period loader fetches each week's schedule
 * through the interactors and streams its states into dailyScheduleState, while scheduleViewState
 * tracks which week is shown. The next and previous methods first move the shown week, then mark
 * loading, then ask the loader to page, so the two LiveData values change together. Loaded content
 * comes only through the loader's state flow, never straight from these methods.
 */
package ru.telvenex.schoolboy.ui.schedule.weekly

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.schedule.ScheduleItem
import ru.telvenex.schoolboy.interactor.ScheduleInteractors
import ru.telvenex.schoolboy.ui.common.contentstate.ContentOnePagingPeriodLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState

/**
 * Seconds taken off a period's end before it is handed to the interactors.
 */
private const val ONE_SECOND = 1L

@HiltViewModel
class WeeklyScheduleViewModel @Inject constructor(
    private val scheduleInteractors: ScheduleInteractors,
) :
    ViewModel() {

    /**
     * The pager starts at the current week and steps forward from it.
     */
    private val contentPagingLoading: ContentOnePagingPeriodLoading<ScheduleItem> = ContentOnePagingPeriodLoading(
        scope = viewModelScope,
        updatesFlow = scheduleInteractors.getWeeklyScheduleFlow(),
        reverse = false,
        startPeriod = Period.currentWeek(),
    ) { loadWeeklySchedule(it) }

    /**
     * The week currently shown. It starts at the current week and moves by whole weeks in the load
     * methods.
     */
    private val _scheduleViewState = MutableLiveData<Period>()
    val scheduleViewState: LiveData<Period> = _scheduleViewState

    /**
     * The latest state from the pager, or LoadingProgress set directly when paging starts.
     */
    private val _dailyScheduleState = MutableLiveData<ContentPagingActionState>()
    val dailyScheduleState: LiveData<ContentPagingActionState> = _dailyScheduleState

    init {
        _scheduleViewState.value = Period.currentWeek()

        // The collector is launched before the first refresh. States are posted, so they reach
        // observers on the main thread.
        viewModelScope.launch {
            contentPagingLoading.state.collect {
                _dailyScheduleState.postValue(it)
            }
        }

        contentPagingLoading.refresh(
            forceLoad = true,
        )
    }

    fun loadNextWeekSchedule(forceLoad: Boolean) {
        // With no shown week yet, the period stays unset, but loading still starts below.
        _scheduleViewState.value?.end?.toLocalDate()?.run {
            _scheduleViewState.value = Period.oneWeekNext(this)
        }

        // Set synchronously, so these paging methods must be called on the main thread.
        _dailyScheduleState.value = ContentPagingActionState.LoadingProgress

        contentPagingLoading.loadNext(forceLoad)
    }

    fun loadPrevWeekSchedule(forceLoad: Boolean) {
        _scheduleViewState.value?.begin?.toLocalDate()?.run {
            _scheduleViewState.value = Period.oneWeekBack(this)
        }

        _dailyScheduleState.value = ContentPagingActionState.LoadingProgress

        contentPagingLoading.loadPrevious(forceLoad)
    }

    /**
     * Leaves the shown week unchanged.
     */
    fun refresh(forceLoad: Boolean) {
        contentPagingLoading.refresh(forceLoad)
    }

    /**
     * Уменьшаем конец расписания на одну секунду и передаем слой выше
     */
    private suspend fun loadWeeklySchedule(period: Period) {
        // For example, an end of 00:00:00 is sent as 23:59:59 of the previous day.
        scheduleInteractors.loadWeeklySchedule(
                period.copy(
                        end = period.end.minusSeconds(
                                ONE_SECOND
                        )
                )
        )
    }
}
