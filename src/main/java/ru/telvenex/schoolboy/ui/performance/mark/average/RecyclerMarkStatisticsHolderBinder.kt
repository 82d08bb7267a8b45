/*
 * Sets up a recycler mark statistics holder. The binding is made once from the item view, and each
 * later bind copies the current item's marks into the statistics view.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemMarkStatisticsBinding

@Suppress("unused")
internal object RecyclerMarkStatisticsHolderBinder : (AdapterDelegateViewBindingViewHolder<MarkStatisticsVO, ItemMarkStatisticsBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<MarkStatisticsVO, ItemMarkStatisticsBinding>) {
        val binding = ItemMarkStatisticsBinding.bind(holder.itemView)
        holder.bind {
            binding.markStatisticsView.setMarks(holder.item.marks)
        }
    }
}
