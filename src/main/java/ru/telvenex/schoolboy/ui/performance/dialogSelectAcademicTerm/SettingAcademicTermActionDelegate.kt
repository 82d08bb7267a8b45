/*
 * Builds an adapter delegate that shows an AcademicTermsSetting row: it inflates the item binding,
 * sets the title from the item's string resource, puts a check icon on the selected row and passes
 * taps to onClick.
 */
package ru.telvenex.schoolboy.ui.performance.dialogSelectAcademicTerm

import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemActionSettingAcademicTermBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTermsSetting

fun settingAcademicTermActionDelegate(
    onClick: (item: AcademicTermsSetting) -> Unit,
) = adapterDelegateViewBinding<AcademicTermsSetting, Any, ItemActionSettingAcademicTermBinding>({ layoutInflater, root ->
    ItemActionSettingAcademicTermBinding.inflate(layoutInflater, root, false)
}) {
    bind {

        with(binding.titleSettingAcademicTermTextView) {
            text = getString(item.title)
            // The check goes in the end slot. Passing null for unselected rows clears an icon left
            // on a recycled view.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (item.isSelected) ContextCompat.getDrawable(context, R.drawable.ic_baseline_check_24) else null, null)
        }

        with(binding.root) {
            setOnClickListener {
                // Tapping the row that is already selected does nothing.
                if (!item.isSelected) {
                    onClick(item)
                }
            }
        }
    }
}
