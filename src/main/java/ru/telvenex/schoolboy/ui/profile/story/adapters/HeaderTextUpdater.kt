/*
 * Fills a bound header row from its holder's current item each time it is called; the payloads
 * list it receives is never read.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.Gravity
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemTextStoryHeaderBinding
import ru.telvenex.schoolboy.domain.story.widget.TitleTextEntity
import ru.telvenex.schoolboy.domain.story.widget.TypeTextWidgetEnum

internal class HeaderTextUpdater(

    private val holder: AdapterDelegateViewBindingViewHolder<TitleTextEntity, ItemTextStoryHeaderBinding>,

    private val center: Boolean

) : (List<*>) -> Unit {
    override fun invoke(payloads: List<*>) {
        with(holder.binding) {
            // Only TITLE items get their text set; for any other type the view's existing text is
            // left unchanged.
            if (holder.item.type == TypeTextWidgetEnum.TITLE)
                textStory.setText(holder.item.text)
            if (center)
                textStory.gravity = Gravity.CENTER
        }
    }
}
