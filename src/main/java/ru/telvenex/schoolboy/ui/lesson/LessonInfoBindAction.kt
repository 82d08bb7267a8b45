/*
 * Fills a lesson description row on every bind. The description text and the topic title are shown
 * only when the item has a description; a null description hides both.
 */
package ru.telvenex.schoolboy.ui.lesson

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonDescriptionBinding

internal class LessonInfoBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<LessonInfo, ItemLessonDescriptionBinding>,
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            with(holder.item) {
                lessonDescriptionTextView.isGone = description == null
                lessonTopicTitleTextView.isVisible = description != null

                // The text is set even when it is null, so a recycled row does not keep the
                // previous lesson's text.
                lessonDescriptionTextView.text = description
            }
        }
    }
}
