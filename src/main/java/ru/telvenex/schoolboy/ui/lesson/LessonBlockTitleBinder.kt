/*
 * Binds a lesson block heading. On every bind it copies the current LessonBlockTitle item's title
 * into the title view and ignores any payloads.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemLessonBlockTitleBinding

internal class LessonBlockTitleBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<LessonBlockTitle, ItemLessonBlockTitleBinding>
) : (List<Any>) -> Unit {

    override operator fun invoke(it: List<Any>) {
        holder.binding.titleTextView.text = holder.item.title
    }
}
