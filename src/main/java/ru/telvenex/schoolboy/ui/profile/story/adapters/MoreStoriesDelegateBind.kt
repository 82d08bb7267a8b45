/*
 * Binds a "more stories" row by making the whole card clickable, reporting the loaded-story count
 * and category id to onClickMoreStory.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemMoreStoryBinding
import ru.telvenex.schoolboy.domain.story.favorite.MoreStories

internal class MoreStoriesDelegateBind(
    private val holder: AdapterDelegateViewBindingViewHolder<MoreStories, ItemMoreStoryBinding>,
    private val onClickMoreStory: (Int, Int) -> Unit

) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val v = holder.binding
        with(v) {
            // holder.item is read at click time, so the callback gets whichever item the holder is
            // bound to at that moment.
            root.setOnClickListener {
                onClickMoreStory.invoke(holder.item.countLoadedStories, holder.item.idCategory)
            }
        }
    }
}
