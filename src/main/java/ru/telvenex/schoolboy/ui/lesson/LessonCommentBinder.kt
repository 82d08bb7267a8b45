/*
 * Bind callback for a comment row that ignores its payload list and redraws the whole row through
 * the shared comment binder on every bind.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonCommentBinding

internal class LessonCommentBinder(private val viewHolder: AdapterDelegateViewBindingViewHolder<LessonComment, ItemLessonCommentBinding>) :
    (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        LessonCommentHolderBinder.bindComment(viewHolder)
    }
}
