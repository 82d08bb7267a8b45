/*
 * Setup step for a heading view holder. It registers a LessonBlockTitleBinder with holder.bind, so
 * each later bind of that holder runs the binder on its current item.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemLessonBlockTitleBinding

internal object LessonBlockTitleBinderSetup : (AdapterDelegateViewBindingViewHolder<LessonBlockTitle, ItemLessonBlockTitleBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<LessonBlockTitle, ItemLessonBlockTitleBinding>) {
        holder.bind(LessonBlockTitleBinder(holder))
    }
}
