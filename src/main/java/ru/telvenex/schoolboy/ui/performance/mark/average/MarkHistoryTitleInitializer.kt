/*
 * Sets up a title holder once, when it is created: it binds the holder's item view to an
 * ItemHistoryTitleBinding and registers a bind action that the holder then runs on each later
 * bind.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemHistoryTitleBinding

internal object MarkHistoryTitleInitializer : (AdapterDelegateViewBindingViewHolder<TitleVO, ItemHistoryTitleBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<TitleVO, ItemHistoryTitleBinding>) {
        val binding = ItemHistoryTitleBinding.bind(holder.itemView)
        holder.bind(MarkHistoryTitleBindAction(binding, holder))
    }
}
