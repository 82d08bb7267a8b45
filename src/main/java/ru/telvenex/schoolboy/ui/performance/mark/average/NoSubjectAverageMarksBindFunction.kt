/*
 * Connects the empty-state view holder to its binder: when invoked with a holder, it registers a
 * NoSubjectAverageMarksBinder as that holder's bind block, so the binder runs on every bind of the
 * holder.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkEmptyBinding

private object NoSubjectAverageMarksBindFunction :
    (AdapterDelegateViewBindingViewHolder<RecyclerItem.EmptySubjectAverageMarks, ItemSubjectAverageMarkEmptyBinding>) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<RecyclerItem.EmptySubjectAverageMarks, ItemSubjectAverageMarkEmptyBinding>
    ) {
        holder.bind(NoSubjectAverageMarksBinder(holder))
    }
}
