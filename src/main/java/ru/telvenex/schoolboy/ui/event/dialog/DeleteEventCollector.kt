/*
 * Writes every delete-status response emitted by the flow into the view model's delete LiveData
 * through setValue, so collection has to run on the main thread, as viewModelScope does by
 * default.
 */
package ru.telvenex.schoolboy.ui.event.dialog

import kotlinx.coroutines.flow.FlowCollector
import ru.telvenex.schoolboy.data.network.response.DeletedEventStatusResponse

internal class DeleteEventCollector(
    private val viewModel: EventViewModel
) : FlowCollector<DeletedEventStatusResponse> {

    override suspend fun emit(value: DeletedEventStatusResponse) {
        viewModel._deleteEventLiveData.value = value
    }
}
