/*
 * Binds a DescriptionTextEntity into a text item holder: subtitles get their text, and the view is
 * centered when the centered flag was set at construction.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.Gravity
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemTextStoryDescriptionBinding
import ru.telvenex.schoolboy.domain.story.widget.DescriptionTextEntity
import ru.telvenex.schoolboy.domain.story.widget.TypeTextWidgetEnum

internal class DescriptionTextBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<DescriptionTextEntity, ItemTextStoryDescriptionBinding>,
    private val centered: Boolean
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        // Only SUBTITLE entities write their text; other types leave the view's current text
        // unchanged.
        if (holder.item.type == TypeTextWidgetEnum.SUBTITLE) {
            holder.binding.textStory.text = holder.item.text
        }
        if (centered) {
            holder.binding.textStory.gravity = Gravity.CENTER
        }
    }
}
