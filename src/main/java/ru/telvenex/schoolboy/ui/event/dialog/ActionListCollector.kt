/*
 * Forwards each emitted list of delete-dialog actions, null included, straight into the view
 * model's action LiveData from the collecting coroutine.
 */
package ru.telvenex.schoolboy.ui.event.dialog

import kotlinx.coroutines.flow.FlowCollector
import ru.telvenex.schoolboy.domain.event.ActionDeleteDialog

internal class ActionListCollector(
    private val viewModel: EventViewModel
) : FlowCollector<List<ActionDeleteDialog>?> {

    override suspend fun emit(value: List<ActionDeleteDialog>?) {
        viewModel._actionLiveData.value = value
    }
}
