/*
 * Binds a ThreeStoryDetail row of up to three story slots to a grid item. Clicks on a filled slot
 * go to onClick, and empty slots are hidden. Each bind first sets the three click listeners, then
 * fills or blanks each slot from its nullable story.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemStoryTitleForGridBinding
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity

internal class GridStoryBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<ThreeStoryDetail, ItemStoryTitleForGridBinding>,
    private val onClick: (StoryDetailEntity) -> Unit
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        // Listeners read holder.item when clicked, not when set, so a recycled holder reports the
        // story it currently shows; a click on an empty slot does nothing.
        holder.binding.first.setOnClickListener {
            holder.item.first?.let { story -> onClick.invoke(story) }
        }
        holder.binding.second.setOnClickListener {
            holder.item.second?.let { story -> onClick.invoke(story) }
        }
        holder.binding.third.setOnClickListener {
            holder.item.third?.let { story -> onClick.invoke(story) }

        }

        // Empty grid cells are disabled and their content hidden
        holder.item.first?.let {
            // Title and background image come from the story's preview; load receives the
            // background payload's source_url.
            holder.binding.firstTextStory.text = it.preview.title
            holder.binding.firstStoryImageView.load(it.preview.background.payload.source_url)
            // Enabling is set again on every bind because a recycled view may have been disabled
            // earlier for an empty slot.
            holder.binding.first.isEnabled = true
            holder.binding.firstContent.visibility = View.VISIBLE

        } ?: run {
            holder.binding.first.isEnabled = false
            holder.binding.firstContent.visibility = View.GONE


        }

        holder.item.second?.let {
            holder.binding.secondTextStory.text = it.preview.title
            holder.binding.secondStoryImageView.load(it.preview.background.payload.source_url)
            holder.binding.second.isEnabled = true
            holder.binding.secondContent.visibility = View.VISIBLE
        } ?: run {
            holder.binding.second.isEnabled = false
            holder.binding.secondContent.visibility = View.GONE
        }

        holder.item.third?.let {
            holder.binding.thirdTextStory.text = it.preview.title
            holder.binding.thirdStoryImageView.load(it.preview.background.payload.source_url)
            holder.binding.third.isEnabled = true
            holder.binding.thirdContent.visibility = View.VISIBLE
        } ?: run {
            holder.binding.third.isEnabled = false
            holder.binding.thirdContent.visibility = View.GONE
        }


    }
}
