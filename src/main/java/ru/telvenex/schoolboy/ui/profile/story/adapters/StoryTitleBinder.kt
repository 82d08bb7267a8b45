/*
 * Binds one StoryDetailEntity into a story title item. A click on the whole item passes the bound
 * story to onClick, and the preview title and background image are filled in. The bezel background
 * depends on the story's state.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemStoryTitleBinding
import ru.telvenex.schoolboy.domain.story.StateEnum
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity

internal class StoryTitleBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<StoryDetailEntity, ItemStoryTitleBinding>,
    private val onClick: (StoryDetailEntity) -> Unit
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        // The listener reads holder.item at click time, so it follows whatever item the holder
        // currently shows.
        holder.itemView.setOnClickListener {
            onClick.invoke(holder.item)
        }
        holder.binding.textStory.text = holder.item.preview.title
        // Only NEW and WATCHED pick a bezel drawable; any other state keeps the existing
        // background.
        if (holder.item.state == StateEnum.NEW) {
            holder.binding.bezelConstraint.background =
                holder.getDrawable(R.drawable.bg_new_stories_item)
        } else if (holder.item.state == StateEnum.WATCHED) {
            holder.binding.bezelConstraint.background =
                holder.getDrawable(R.drawable.bg_watched_stories_item)
        }
        holder.binding.storyImageView.load(holder.item.preview.background.payload.source_url)
    }
}
