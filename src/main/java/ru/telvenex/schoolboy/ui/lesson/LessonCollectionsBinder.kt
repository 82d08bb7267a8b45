/*
 * On each bind, gives a lesson collections row equal start and end margins from one dimension
 * resource. It also makes the whole row clickable, reporting the bound LessonCollections item to
 * onClickCollections.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemLessonCollectionsBinding

internal class LessonCollectionsBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<LessonCollections, ItemLessonCollectionsBinding>,
    private val onClickCollections: (lessonCollections: LessonCollections) -> Unit
) : (List<Any>) -> Unit {

    override operator fun invoke(it: List<Any>) {
        val root = holder.binding.root

        val params = root.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = root.context.resources.getDimensionPixelSize(R.dimen.application___dimen__x4)
        params.marginStart = root.context.resources.getDimensionPixelSize(R.dimen.application___dimen__x4)
        root.layoutParams = params
        // The item is read at click time, so a recycled row reports the item bound to it now.
        root.setOnClickListener { onClickCollections(holder.item) }
    }
}
