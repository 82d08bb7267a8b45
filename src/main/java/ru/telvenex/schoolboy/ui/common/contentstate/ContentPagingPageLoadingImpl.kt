/*
 * Drives offset-based paging. Callers request pages through loadMore or refresh, and each request
 * calls onLoadMore with the current Page. Results arrive separately through updatesFlow, which is
 * collected from construction onward. Incoming lists are added to an accumulated copy and
 * published on state, along with progress, error and finished states. A loadingForbidden flag, set
 * by every state except Data, drops non-forced requests until new data arrives. Each accepted
 * request cancels and waits for the previous one, so only one load runs at a time.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.domain.notifications.Page

class ContentPagingPageLoadingImpl<T>(
    private val scope: CoroutineScope,
    updatesFlow: Flow<List<T>>,
    private val page: Page? = null,
    private val offset: Long = DEFAULT_STEP,
    private val onLoadMore: suspend (Page) -> Unit
) : ContentPagingOffsetLoading<T> {
    /**
     * Starts in LoadingProgress, so collectors see a loading state before the first request or
     * emission.
     */
    private val _state = MutableStateFlow<ContentPagingActionState>(ContentPagingActionState.LoadingProgress)
    override val state: Flow<ContentPagingActionState> = _state
    /**
     * The most recent request job; the next accepted request cancels and joins it before starting.
     */
    private var oldJob: Job? = null
    /**
     * Gate for non-forced requests; only an Update clears it, so a second loadMore while a page is
     * pending is ignored.
     */
    private var loadingForbidden = false
    /**
     * Counts requests since the last non-empty emission; it is compared with MAX_REPEATS to choose
     * between retrying and finishing when an empty list arrives.
     */
    private var repeatCount = 0

    /**
     * Every item received since the last Load or Refresh, in arrival order.
     */
    private val allData = ArrayList<T>()

    private val defaultPeriod = Page(DEFAULT_LIMIT, 0)

    /**
     * Page passed to the next onLoadMore; Load and Refresh reset it, and each successful call
     * advances it.
     */
    private var lastPage = page ?: defaultPeriod

    private fun collectUpdates(updatesFlow: Flow<List<T>>) {
        // An empty list with nothing loaded shows EmptyProgress. With repeatCount 0 it forces one
        // more page request, and with repeatCount 1 it reports Finished. A repeatCount above
        // MAX_REPEATS matches no branch, and the emission is ignored.
        updatesFlow.onEach { data ->
            when {
                data.isNotEmpty() -> {
                    repeatCount = 0
                    allData.addAll(data)
                    // allData is copied, so the published state does not change with later
                    // appends.
                    actionToState(Action.Update(data, allData.toList()))
                }
                data.isEmpty() && allData.isEmpty() ->
                    actionToState(Action.EmptyDataContinueLoading)
                repeatCount < MAX_REPEATS ->
                    loadMore(forceLoad = true)
                repeatCount == MAX_REPEATS ->
                    actionToState(Action.Finished)
            }
        }.launchIn(scope)
    }

    private fun actionToState(action: Action) {
        _state.value = when (action) {
            Action.Load -> {
                loadingForbidden = true
                ContentPagingActionState.LoadingProgress
            }
            Action.LoadPage -> {
                loadingForbidden = true
                ContentPagingActionState.LoadingPageProgress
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
                // The cast is unchecked because Update's type argument is erased; Update is only
                // created in collectUpdates, from List<T>.
                ContentPagingActionState.Data(action.allData as List<T>, action.pageData as List<T>)
            }
            Action.Finished -> {
                loadingForbidden = true
                ContentPagingActionState.FinishProgress
            }
            Action.EmptyDataContinueLoading -> {
                loadingForbidden = true
                ContentPagingActionState.EmptyProgress
            }
        }
    }

    private fun processInput(action: Action, forceLoad: Boolean) {
        // Forced calls bypass the gate whatever the current state is.
        if (loadingForbidden && !forceLoad) return
        val previousJob = oldJob
        oldJob = scope.launch {
            // Joining keeps two loads from touching lastPage and allData at the same time; the
            // previous job is cancelled even if its onLoadMore has not finished.
            previousJob?.cancelAndJoin()
            actionToState(action)
            try {
                when (action) {
                    Action.Load, Action.Refresh -> {
                        // Load and Refresh restart from the first page, so earlier items are
                        // discarded before the request.
                        allData.clear()
                        repeatCount += 1
                        lastPage = page ?: defaultPeriod
                        onLoadMore(lastPage)
                    }
                    Action.LoadPage -> {
                        repeatCount += 1
                        // A partially filled last page means there is nothing more to load
                        val load = allData.size % DEFAULT_LIMIT == 0
                        // Example: with 20 items, 20 % 10 == 0, so the default sequence requests
                        // Page(10, 20); with 23 items there is a remainder, so it reports
                        // Finished. An empty list also passes, because 0 % 10 == 0.
                        if (load)
                            onLoadMore(lastPage)
                        else
                            return@launch actionToState(Action.Finished)
                    }
                    else -> return@launch
                }
                // Reached only when onLoadMore returns without throwing, so a failed request is
                // retried with the same page.
                incrementPage()
            } catch (e: Throwable) {
                // Cancellation is rethrown so a newer request can stop this job without it being
                // reported as a failure.
                if (e is CancellationException) throw e
                // If items are already shown, the error is page-level; otherwise the whole content
                // failed.
                if (allData.isNotEmpty())
                    actionToState(Action.PageFail(e))
                else
                    actionToState(Action.Fail(e))
            }
        }
    }

    private fun incrementPage() {
        // Advances by the previous limit but resets the limit to DEFAULT_LIMIT: Page(10, 0)
        // becomes Page(10, 10), and a starting Page(5, 20) becomes Page(10, 25).
        lastPage = Page(DEFAULT_LIMIT, lastPage.offset + lastPage.limit)
    }

    override fun loadMore(forceLoad: Boolean) {
        processInput(Action.LoadPage, forceLoad)
    }

    override fun refresh(
        forceLoad: Boolean,
        loadMode: Boolean
    ) {
        // Clears the retry count so the new load starts its own empty-list accounting.
        repeatCount = 0
        processInput(if (loadMode) Action.Load else Action.Refresh, forceLoad)
    }

    /**
     * Internal events that actionToState maps to states; only Load, LoadPage and Refresh start a
     * request in processInput.
     */
    private sealed class Action {
        object Load: Action()
        object LoadPage: Action()
        object Refresh: Action()
        data class Update<T>(val pageData: List<T>, val allData: List<T>): Action()
        data class Fail(val error: Throwable): Action()
        data class PageFail(val error: Throwable): Action()
        object Finished: Action()
        object EmptyDataContinueLoading: Action()
    }

    companion object {
        /**
         * Page size of the default first page and of every later page, and the divisor in the
         * full-page check.
         */
        const val DEFAULT_LIMIT = 10
        const val DEFAULT_STEP = 10L
        private const val MAX_REPEATS = 1
    }

    /**
     * Declared after all properties, so allData, _state and lastPage are initialized before
     * collection starts, even if the scope runs the first emission immediately.
     */
    init {
        collectUpdates(updatesFlow)
    }
}
