/*
 * Bind callback for a date row that copies the bound item's meta text into the meta view, ignoring
 * the payload list on every bind.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonDateBinding

internal class LessonDateListBinder(private val viewHolder: AdapterDelegateViewBindingViewHolder<LessonDate, ItemLessonDateBinding>) :
    (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        viewHolder.binding.lessonMetaTextView.text = viewHolder.item.meta
    }
}
