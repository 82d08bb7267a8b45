/*
 * Inflates the mark row binding from the given inflater and parent; passing false leaves the view
 * unattached so the list can add it itself.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonMarkBinding

internal object LessonMarkBindingFactory : (@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup) -> ItemLessonMarkBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemLessonMarkBinding.inflate(layoutInflater, parent, false)
}
