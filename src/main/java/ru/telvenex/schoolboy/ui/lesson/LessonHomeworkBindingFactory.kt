/*
 * Inflates the homework row's view binding from the given inflater and parent, unattached, so the
 * list can attach it itself.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworkBinding

object LessonHomeworkBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemLessonHomeworkBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ItemLessonHomeworkBinding = ItemLessonHomeworkBinding.inflate(layoutInflater, parent, false)
}
