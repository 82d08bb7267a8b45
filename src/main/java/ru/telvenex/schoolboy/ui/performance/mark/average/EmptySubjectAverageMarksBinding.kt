/*
 * Builds the view binding for the row shown when a subject has no average marks, from an inflater
 * and the parent list view.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkEmptyBinding

internal object EmptySubjectAverageMarksBinding
    : (@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards ItemSubjectAverageMarkEmptyBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemSubjectAverageMarkEmptyBinding {
        // False leaves attaching the row to the list.
        return ItemSubjectAverageMarkEmptyBinding.inflate(layoutInflater, parent, false)
    }
}
