/*
 * Pages through date-ranged data. Each load asks onLoadMore for the current Period and then moves
 * that period forward or backward. The pages it produces arrive separately through updatesFlow and
 * are appended to an accumulated list. Every request goes through processInput, which cancels and
 * joins the previous job before it publishes a progress state and calls onLoadMore. actionToState
 * is the only writer of the state flow and of loadingForbidden, which blocks unforced loads from
 * the moment a load starts until a non-empty page arrives.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

import java.time.LocalDate
import java.time.LocalDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState.*

class ContentPagingPeriodLoadingImpl<T>(
    private val scope: CoroutineScope,
    updatesFlow: Flow<List<T>>,
    private var reverse: Boolean,
    private val startPeriod: Period?,
    private val daysStep: Long,
    private val countLoadedNextPeriod: Int,
    private val onLoadMore: suspend (Period) -> Unit,
) : ContentPagingOffsetLoading<T> {

    companion object {
        const val DEFAULT_STEP = 7L
        /**
         * Limit for repeatCount. Every load increments repeatCount and each non-empty page resets
         * it to zero.
         */
        private const val MAX_REPEATS = 1
    }

    private sealed class Action {
        object Load : Action()
        object LoadPage : Action()
        object Refresh : Action()
        object StartPage : Action()
        object Finished : Action()
        data class Update<out T>(val pageData: List<T>, val allData: List<T>) : Action()
        data class Fail(val error: Throwable) : Action()
        data class PageFail(val error: Throwable) : Action()
        object EmptyDataContinueLoading : Action()
    }

    // Counts empty pages received before any data has arrived; an Update resets it to zero.
    private var countLoadedEmptyData = 0

    private val _state: MutableStateFlow<ContentPagingActionState> = MutableStateFlow(LoadingProgress)
    override val state: Flow<ContentPagingActionState> = _state

    private var loadingForbidden = false

    private var oldJob: Job? = null

    private var repeatCount = 0

    private var allData: MutableList<T> = mutableListOf()
    // Computed once at construction, so both default periods stay tied to the day this object was
    // created.
    private val now: LocalDateTime = LocalDate.now().atStartOfDay()
    // Runs from today 00:00:00 to the sixth following day at 23:59:59, which is seven whole days.
    private val defaultPeriod = Period(
        begin = now,
        end = now.plusDays(DEFAULT_STEP).minusSeconds(1)
    )
    // The seven whole days that end at yesterday 23:59:59.
    private val defaultReversePeriod = Period(
        begin = now.minusDays(DEFAULT_STEP),
        end = now.minusSeconds(1)
    )
    // Also restored by StartPage and Refresh, so those always restart from this same period.
    private var lastPeriod = startPeriod ?: if (reverse) defaultReversePeriod else defaultPeriod

    init {
        collectUpdates(updatesFlow)
    }

    override fun loadMore(forceLoad: Boolean) {
        processInput(Action.LoadPage, forceLoad)
    }

    override fun refresh(forceLoad: Boolean, loadMode: Boolean) {
        repeatCount = 0
        // loadMode picks StartPage, shown as LoadingProgress, or Refresh, shown as
        // RefreshProgress. Both clear the data and restart from the initial period.
        processInput(if (loadMode) Action.StartPage else Action.Refresh, forceLoad)
    }


    private fun collectUpdates(updatesFlow: Flow<List<T>>) {

        updatesFlow.onEach { list ->
            if (list.isNotEmpty()) {
                repeatCount = 0
                allData.addAll(list)
                actionToState(Action.Update(list, allData.toList()))
            } else {
                if (list.isEmpty() && allData.isEmpty())
                    actionToState(Action.EmptyDataContinueLoading)
                else {
                    // an empty page after loaded data: retry once, then report the end
                    when {
                        // Since every load raises repeatCount to 1, an empty page right after a
                        // load leads to Finished. Only an empty page that arrives with no load
                        // since the last data triggers a forced load.
                        repeatCount < MAX_REPEATS -> loadMore(true)
                        repeatCount == MAX_REPEATS -> {
                            actionToState(Action.Finished)
                        }
                    }
                }
            }
        }.launchIn(scope)
    }

    private fun processInput(action: Action, forceLoad: Boolean) {
        val previousJob = oldJob
        // Unforced requests are dropped while a load is pending, after an error, or after paging
        // has finished; forceLoad bypasses this.
        if (!loadingForbidden || forceLoad)
            oldJob = scope.launch {
                // The previous job is cancelled and awaited before the new action runs, so only
                // one load touches lastPeriod and allData at a time; it is captured before oldJob
                // is reassigned.
                previousJob?.cancelAndJoin()
                actionToState(action)
                try {
                    when (action) {
                        is Action.LoadPage -> {
                            repeatCount++
                            onLoadMore(lastPeriod)
                            // The period advances only when onLoadMore returns normally. After a
                            // throw, lastPeriod is unchanged, so a retry asks for the same range.
                            incrementPeriod()
                        }
                        is Action.StartPage -> {
                            allData.clear()
                            repeatCount++
                            lastPeriod = startPeriod ?: if (reverse) defaultReversePeriod else defaultPeriod
                            onLoadMore(lastPeriod)
                            incrementPeriod()
                        }
                        is Action.Refresh -> {
                            allData.clear()
                            repeatCount++
                            lastPeriod = startPeriod ?: if (reverse) defaultReversePeriod else defaultPeriod
                            onLoadMore(lastPeriod)
                            incrementPeriod()
                        }
                        else -> {

                        }
                    }
                } catch (e: Throwable) {
                    // If pages are already loaded, the failure is reported as a page error;
                    // otherwise it is reported as a full loading error.
                    if (allData.isNotEmpty())
                        actionToState(Action.PageFail(e))
                    else
                        actionToState(Action.Fail(e))
                }
            }
    }

    private fun incrementPeriod() {
        lastPeriod = if (!reverse) {
            // Forward, the next period starts one second after the previous end and spans daysStep
            // days. With daysStep 7 and an end of day D at 23:59:59, it runs from day D+1 at
            // 00:00:00 to day D+7 at 23:59:59.
            val newStart = lastPeriod.end.plusSeconds(1)
            Period(
                newStart,
                newStart.plusDays(daysStep).minusSeconds(1)
            )
        } else {
            // Backward, the new period ends one second before the previous begin and reaches back
            // DEFAULT_STEP days, whatever daysStep is.
            val newEnd = lastPeriod.begin.minusSeconds(1)
            Period(
                newEnd.minusDays(DEFAULT_STEP),
                newEnd
            )
        }
    }

    private fun actionToState(action: Action) {
        _state.value = when (action) {
            is Action.Update<*> -> {
                // A non-empty page resets the empty-page count and allows unforced loads again.
                countLoadedEmptyData = 0
                loadingForbidden = false
                Data(action.allData, action.pageData)
            }
            is Action.EmptyDataContinueLoading -> {
                // keep requesting further periods until the allowed number of empty ones is reached
                if (countLoadedNextPeriod == countLoadedEmptyData) {
                    // Suppose countLoadedNextPeriod is 2. The first two empty pages each request
                    // another period, and the third blocks loading and shows EmptyProgress.
                    loadingForbidden = true
                    EmptyProgress
                } else {
                    countLoadedEmptyData++
                    processInput(Action.LoadPage, true)
                    // processInput only launches the job. When that job publishes LoadPage,
                    // loadingForbidden is set back to true.
                    loadingForbidden = false
                    LoadingPageProgress
                }

            }
            is Action.LoadPage -> {
                loadingForbidden = true
                LoadingPageProgress
            }
            is Action.Load, is Action.StartPage -> {
                loadingForbidden = true
                LoadingProgress
            }
            is Action.Refresh -> {
                loadingForbidden = true
                RefreshProgress
            }
            is Action.Fail -> {
                loadingForbidden = true
                LoadingError(action.error)
            }
            is Action.PageFail -> {
                loadingForbidden = true
                LoadingPageError(action.error)
            }
            is Action.Finished -> {
                loadingForbidden = true
                FinishProgress
            }
        }
    }
}
