/*
 * Builds a list adapter delegate that draws each ActionDeleteDialog value as a tappable row,
 * labels it with a matching string resource and hands the tapped value back to the caller.
 */
package ru.telvenex.schoolboy.ui.event.dialog

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemActionDeleteEventBinding
import ru.telvenex.schoolboy.domain.event.ActionDeleteDialog

fun accountActionDelegate(
    onClick: (ActionDeleteDialog) -> Unit
) = adapterDelegateViewBinding<ActionDeleteDialog, Any, ItemActionDeleteEventBinding>(
    { layoutInflater, root ->
        ItemActionDeleteEventBinding.inflate(layoutInflater, root, false)
    },
    on = { item, _, _ -> item is ActionDeleteDialog }) {
    binding.root.setOnClickListener { onClick(item) }
    bind {
        // The when has no else branch, so it compiles only while these three cases cover every
        // value; a new value needs its own label here.
        binding.actionEventButton.text = when (item) {
            ActionDeleteDialog.DELETE -> getString(R.string.account_delete)
            ActionDeleteDialog.DELETE_ONLY -> getString(R.string.delete_only_event)
            ActionDeleteDialog.DELETE_ALL -> getString(R.string.delete_all_event)
        }
    }
}
