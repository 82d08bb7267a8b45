/*
 * Fills the empty-state view with a fixed no-marks title and hint taken from string resources on
 * every bind. The payload list is ignored, so full and partial rebinds give the same result.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkEmptyBinding

internal class NoSubjectAverageMarksBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<RecyclerItem.EmptySubjectAverageMarks, ItemSubjectAverageMarkEmptyBinding>
) : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) {
        holder.binding.emptyContentView.setTitleText(
            holder.context.getString(R.string.performance_no_marks)
        )
        holder.binding.emptyContentView.setSubtitleText(
            holder.context.getString(R.string.performance_no_marks_hint)
        )
    }
}
