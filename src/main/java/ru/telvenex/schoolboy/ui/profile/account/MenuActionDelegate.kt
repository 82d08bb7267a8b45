/*
 * Adapter delegate that shows each ActionDialog in a mixed List<Any> as an account action row,
 * labels it by case and passes the tapped item to onClick.
 */
package ru.telvenex.schoolboy.ui.profile.account

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemActionAccountBinding
import ru.telvenex.schoolboy.domain.profile.ActionDialog

fun accountActionDelegate(
    onClick: (ActionDialog) -> Unit
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<ActionDialog, Any, ItemActionAccountBinding>(
        { layoutInflater, parent ->
            ItemActionAccountBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        // Attached once per view holder, but item is read at click time, so a recycled row reports
        // its currently bound value.
        binding.root.setOnClickListener {
            onClick(item)
        }
        bind {
            // There is no else branch, so a new ActionDialog case needs a label here.
            binding.actionAccountButton.text = when(item) {
                ActionDialog.Enter -> getString(R.string.common_login_change_account)
                ActionDialog.Delete -> getString(R.string.account_delete)
            }
        }
    }
}
