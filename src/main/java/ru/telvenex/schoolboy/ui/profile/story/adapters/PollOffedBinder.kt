/*
 * Sets up the PollOffed button holder with a bind callback that does nothing, so the row shows
 * only its inflated layout and never reads its item.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemButtonPollOffedBinding
import ru.telvenex.schoolboy.domain.story.widget.PollOffed

object PollOffedBinder : (AdapterDelegateViewBindingViewHolder<PollOffed, ItemButtonPollOffedBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<PollOffed, ItemButtonPollOffedBinding>) {
        holder.bind(PollOffedEmptyBind)
    }
}
