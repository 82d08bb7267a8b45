/*
 * Inflates the comment row's view binding from the given inflater and parent, leaving it
 * unattached so the list attaches it itself.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonCommentBinding

object LessonCommentBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemLessonCommentBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ItemLessonCommentBinding = ItemLessonCommentBinding.inflate(layoutInflater, parent, false)
}
