/*
 * Pages a list backward or forward through date periods, asking onLoadMore to load each period
 * while the results arrive separately through updatesFlow. Each command moves lastPeriod, then
 * processInput starts a coroutine that cancels the previous one, publishes a progress state and
 * calls onLoadMore. Non-empty emissions are appended to allData and published as a Data state. The
 * loadingForbidden flag is shared by both paths, so non-forced commands do nothing until data
 * arrives.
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

class ContentOnePagingPageLoadingImpl<T>(
    private val scope: CoroutineScope,
    updatesFlow: Flow<List<T>>,
    private var reverse: Boolean,
    startPeriod: Period?,
    private val daysStep: Long,
    private val onLoadMore: suspend (Period) -> Unit,
) : ContentOnePagingPeriodLoading<T> {

    private var repeatCount = 0
    private val _state = MutableStateFlow<ContentPagingActionState>(ContentPagingActionState.LoadingProgress)
    override val state: Flow<ContentPagingActionState>
        get() = _state

    private var loadingForbidden = false
    private var oldJob: Job? = null
    /**
     * Truncated to midnight of the construction day, so default periods cover whole days from that
     * midnight.
     */
    private val now: LocalDateTime = LocalDate.now().atStartOfDay()
    private val defaultPeriod = Period(now, now.plusDays(DEFAULT_STEP))
    private val defaultReversePeriod = Period(now.minusDays(DEFAULT_STEP), now)

    init {
        collectUpdates(updatesFlow)
    }

    /**
     * The direction given at construction chooses the default period when startPeriod is null.
     */
    private var lastPeriod = startPeriod ?: if (reverse) defaultReversePeriod else defaultPeriod
    private val allData = mutableListOf<T>()

    override fun loadPrevious(forceLoad: Boolean) {
        reverse = true
        // The period moves before the load is issued, so onLoadMore receives the adjacent period
        // rather than the current one.
        incrementPeriod()
        processInput(Action.LoadPage, forceLoad)
    }

    override fun loadNext(forceLoad: Boolean) {
        reverse = false
        incrementPeriod()
        processInput(Action.LoadPage, forceLoad)
    }

    override fun refresh(forceLoad: Boolean, loadMode: Boolean) {
        // The period is not moved, so the same range is loaded again with a fresh repeat count.
        repeatCount = 0
        processInput(if (loadMode) Action.LoadPage else Action.Refresh, forceLoad)
    }

    private fun processInput(action: Action, forceLoad: Boolean) {
        // Non-forced requests are dropped after any progress, error or finished state; only an
        // Update clears the flag.
        if (loadingForbidden && !forceLoad) return

        val previousJob = oldJob
        oldJob = scope.launch {
            // Waiting for the cancelled job to finish means its state writes cannot land after
            // this job's progress state.
            previousJob?.cancelAndJoin()
            actionToState(action)
            try {
                when (action) {
                    Action.LoadPage -> {
                        repeatCount++
                        onLoadMore.invoke(lastPeriod)
                    }

                    Action.Refresh -> {
                        // After clearing, a later failure counts as a full error rather than a
                        // page error.
                        allData.clear()
                        repeatCount++
                        onLoadMore(lastPeriod)
                    }

                    else -> Unit
                }
            } catch (error: Throwable) {
                // Choosing between page and full errors depends only on whether any page has been
                // accumulated.
                if (allData.isNotEmpty()) {
                    actionToState(Action.PageFail(error))
                } else {
                    actionToState(Action.Fail(error))
                }
            }
        }
    }

    private fun actionToState(action: Action) {

        _state.value = when (action) {
            Action.LoadPage -> {
                loadingForbidden = true
                ContentPagingActionState.LoadingProgress
            }

            Action.Refresh -> {
                loadingForbidden = true
                ContentPagingActionState.RefreshProgress
            }

            is Action.Fail -> {
                loadingForbidden = true
                ContentPagingActionState.LoadingError(action.error)
            }

            is Action.PageFail -> {
                loadingForbidden = true
                ContentPagingActionState.LoadingPageError(action.error)
            }

            is Action.Update<*> -> {
                loadingForbidden = false
                // Only the newly received page is published, not the accumulated allData.
                ContentPagingActionState.Data(
                    null,
                    action.pageData as List<T>,
                )
            }

            Action.EmptyDataContinueLoading -> {
                loadingForbidden = true
                ContentPagingActionState.EmptyProgress
            }

            Action.Finished -> {
                loadingForbidden = true
                ContentPagingActionState.FinishProgress
            }
        }
    }

    private fun incrementPeriod() {
        // Forward steps start at the old end and add daysStep; backward steps end at the old begin
        // and always span DEFAULT_STEP. For example, with days 10–17 and daysStep 14, forward
        // gives 17–31 and backward gives 3–10.
        lastPeriod = if (!reverse) {
            val dateFrom = lastPeriod.end
            Period(dateFrom, dateFrom.plusDays(daysStep))
        } else {
            val dateFrom = lastPeriod.begin
            Period(dateFrom.minusDays(DEFAULT_STEP), dateFrom)
        }
    }

    private fun collectUpdates(updatesFlow: Flow<List<T>>) {
        updatesFlow
            .onEach { updateData ->
                // An empty page triggers one more load attempt before paging is reported as finished
                when {
                    updateData.isNotEmpty() -> {
                        repeatCount = 0
                        allData.addAll(updateData)
                        actionToState(Action.Update(updateData, allData))
                    }

                    // Each load raises repeatCount to 1 before onLoadMore runs, so an empty list
                    // after a load goes straight to Finished. A forced refresh happens only when
                    // an empty list arrives while the count is 0, for example right after a
                    // non-empty page has reset it.
                    repeatCount < MAX_REPEATS ->
                        refresh(forceLoad = true)

                    repeatCount >= MAX_REPEATS ->
                        actionToState(Action.Finished)
                }
            }
            .launchIn(scope)
    }

    private sealed class Action {

        object LoadPage : Action()

        object Refresh : Action()

        object EmptyDataContinueLoading : Action()

        object Finished : Action()

        data class PageFail(val error: Throwable) : Action()

        data class Fail(val error: Throwable) : Action()

        data class Update<T>(val pageData: List<T>, val allData: List<T>) : Action()
    }

    companion object {

        const val DEFAULT_STEP = 7L

        /**
         * With a limit of 1, the first empty result seen with the count already at 1 ends paging.
         */
        private const val MAX_REPEATS = 1
    }
}
