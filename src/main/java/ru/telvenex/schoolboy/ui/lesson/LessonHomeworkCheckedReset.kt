/*
 * Clears the homework checkbox's checked-change listener, so a later programmatic check change on
 * this reused holder won't call a handler set for an earlier item.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworkBinding

internal class LessonHomeworkCheckedReset(private val viewHolder: AdapterDelegateViewBindingViewHolder<LessonHomework, ItemLessonHomeworkBinding>) :
    () -> Unit {
    override fun invoke() {
        viewHolder.binding.lessonHomeworkCompletedCheckBox.setOnCheckedChangeListener(null)
    }
}
