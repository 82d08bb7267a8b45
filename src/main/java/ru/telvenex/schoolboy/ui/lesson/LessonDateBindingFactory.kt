/*
 * Inflates the date row's view binding from the given inflater and parent without attaching it,
 * leaving attachment to the list.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonDateBinding

object LessonDateBindingFactory : (LayoutInflater, ViewGroup) -> ItemLessonDateBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ItemLessonDateBinding = ItemLessonDateBinding.inflate(layoutInflater, parent, false)
}
