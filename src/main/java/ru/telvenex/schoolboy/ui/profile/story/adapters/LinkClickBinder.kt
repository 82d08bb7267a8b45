/*
 * Binds a link item into its button row: the button shows the link title, and a click hands the
 * item to the given callback.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemButtonStoryBinding
import ru.telvenex.schoolboy.domain.story.widget.LinkEntity

internal class LinkClickBinder(

    private val holder: AdapterDelegateViewBindingViewHolder<LinkEntity, ItemButtonStoryBinding>,

    private val onClick: (LinkEntity) -> Unit

) : (List<*>) -> Unit {
    override fun invoke(payloads: List<*>) {
        with(holder.binding) {
            buttonStory.text = holder.item.title
            // The listener reads holder.item at click time, so it reports whichever item the row
            // holds then.
            buttonStory.setOnClickListener { onClick(holder.item) }
        }
    }
}
