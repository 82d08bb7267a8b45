/*
 * Inflates the teacher row binding from the given inflater and parent; passing false leaves the
 * view unattached so the list can add it itself.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonTeacherBinding

internal object LessonTeacherBindingFactory : (@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup) -> ItemLessonTeacherBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemLessonTeacherBinding.inflate(layoutInflater, parent, false)
}
