/*
 * Turns load, refresh, incoming data and failures into one ContentState held in a
 * MutableStateFlow. Data from updatesFlow is collected from construction onward and replaces the
 * data. Load and refresh each start a coroutine that marks loading and then runs onRefresh. Errors
 * from onRefresh become a failed state.
 */
package ru.telvenex.schoolboy.ui.common.contentstate

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ContentLoadingImpl<T>(
    private val scope: CoroutineScope,
    updatesFlow: Flow<T>,
    private val onRefresh: suspend () -> Unit
) : ContentLoading<T> {

    /**
     * Each action maps to one state change in actionToState.
     */
    private sealed class Action {
        object Load : Action()
        object Refresh : Action()
        data class Update<T>(val data: T) : Action()
        data class Fail(val error: Throwable) : Action()
    }

    /**
     * Holds the job from the last processInput call so a new request can cancel it.
     */
    private var oldJob: Job? = null

    internal val initial = ContentState<T>()
    private val _state = MutableStateFlow(initial)

    // The untouched initial state is never emitted to collectors
    override val state: Flow<ContentState<T>> = _state.filterNot { it == initial }

    /**
     * Collection starts here, so updates can arrive before load is ever called.
     */
    init {
        collectUpdates(updatesFlow)
    }

    private fun collectUpdates(updatesFlow: Flow<T>) {
        updatesFlow
            .onEach { actionToState(Action.Update(it)) }
            .launchIn(scope)
    }

    override fun load() {
        processInput(Action.Load)
    }

    override fun refresh() {
        // A refresh request is dropped while loading is true, so repeated refresh calls during a
        // load start no second onRefresh.
        when (_state.value.loading) {
            true -> Unit
            else -> processInput(Action.Refresh)
        }
    }

    private fun processInput(action: Action) {
        oldJob = scope.launch {
            try {
                oldJob?.cancelAndJoin()
                actionToState(action)
                onRefresh()
            } catch (e: Throwable) {
                // Cancellation is rethrown so that a cancelled job is not turned into an error
                // state.
                if (e is CancellationException) throw e
                actionToState(Action.Fail(e))
            }
        }
    }

    /**
     * Load clears the old data while Refresh keeps it. An Update sets the data and loading to
     * false but leaves any earlier error in place.
     */
    private fun actionToState(action: Action) {
        val state = _state.value
        val new = when (action) {
            is Action.Load -> state.copy(
                data = null,
                loading = true,
                error = null
            )
            is Action.Refresh -> state.copy(
                loading = true,
                error = null
            )
            is Action.Fail -> state.copy(
                loading = false,
                error = action.error
            )
            is Action.Update<*> -> state.copy(
                data = action.data as T,
                loading = false
            )
        }
        _state.value = new
    }
}
