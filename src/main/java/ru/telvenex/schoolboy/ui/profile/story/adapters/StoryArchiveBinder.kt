/*
 * Binds a StoryArchiveEntity row by setting only a click listener on the whole item view, which
 * calls onClick with no arguments; nothing from the item is displayed, and payloads are ignored.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemStoryActualBinding
import ru.telvenex.schoolboy.domain.story.StoryArchiveEntity

internal class StoryArchiveBinder(
    private val adapterHolder: AdapterDelegateViewBindingViewHolder<StoryArchiveEntity, ItemStoryActualBinding>,
    private val onClick: (() -> Unit)
) : Function1<List<Any>, Unit> {

    override fun invoke(payloads: List<Any>) {

        adapterHolder.binding.apply {

            adapterHolder.itemView.setOnClickListener { onClick.invoke() }
        }
    }
}
