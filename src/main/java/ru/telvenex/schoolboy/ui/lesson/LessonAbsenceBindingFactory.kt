/*
 * Inflates the absence row binding from the given inflater and parent; passing false leaves the
 * view unattached so the list can add it itself.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonAbsenceBinding

internal object LessonAbsenceBindingFactory : (@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup) -> ItemLessonAbsenceBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemLessonAbsenceBinding.inflate(layoutInflater, parent, false)
}
