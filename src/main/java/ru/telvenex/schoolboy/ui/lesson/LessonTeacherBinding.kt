/*
 * Sets up a teacher row's view holder with a bind block that writes the item's name into the name
 * text view each time the row is bound.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonTeacherBinding

internal object LessonTeacherBinding :
    (@JvmSuppressWildcards AdapterDelegateViewBindingViewHolder<LessonTeacher, ItemLessonTeacherBinding>) -> Unit {

    override fun invoke(viewHolder: AdapterDelegateViewBindingViewHolder<LessonTeacher, ItemLessonTeacherBinding>) {
        viewHolder.bind {
            viewHolder.binding.teacherNameTextView.text = viewHolder.item.name
        }
    }
}
