/*
 * Fills the mark-count row of the average-marks list, setting its text to a localized label
 * followed by the item's count.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemAverageMarkCountBinding

internal object CountOfMarksBinder :
    (AdapterDelegateViewBindingViewHolder<RecyclerItem.AverageMarkCount, ItemAverageMarkCountBinding>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<RecyclerItem.AverageMarkCount, ItemAverageMarkCountBinding>) {
        // The block runs on each bind, so a recycled holder shows the current item's count; a
        // count of 5 gives "label 5".
        holder.bind {
            holder.binding.countOfMarks.text =
                "${holder.context.getString(R.string.marks_count)} ${holder.item.count}"
        }
    }
}
