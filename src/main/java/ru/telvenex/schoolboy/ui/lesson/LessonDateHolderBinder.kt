/*
 * Per-holder setup for a date row that registers LessonDateListBinder, so each bind of the holder
 * shows the current item's meta text.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonDateBinding

object LessonDateHolderBinder : (AdapterDelegateViewBindingViewHolder<LessonDate, ItemLessonDateBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<LessonDate, ItemLessonDateBinding>) {
        holder.bind(LessonDateListBinder(holder))
    }
}
