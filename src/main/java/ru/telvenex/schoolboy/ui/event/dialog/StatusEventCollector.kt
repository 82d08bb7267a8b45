/*
 * Ignores the emitted string and posts Exit to the view model's state on every emission.
 */
package ru.telvenex.schoolboy.ui.event.dialog

import kotlinx.coroutines.flow.FlowCollector

internal class StatusEventCollector(
    private val viewModel: EventViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel._eventViewState.postValue(EventViewModel.EventViewState.Exit)
    }
}
