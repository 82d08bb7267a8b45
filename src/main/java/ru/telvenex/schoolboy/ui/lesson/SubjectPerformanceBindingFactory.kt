/*
 * Inflates the subject-performance row binding without attaching it to the parent, whose layout
 * params still apply to the root. Its matcher pairs this row with ShowPerformanceButton items.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemSubjectPerformanceBinding

internal object SubjectPerformanceBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemSubjectPerformanceBinding {
    override operator fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemSubjectPerformanceBinding = ItemSubjectPerformanceBinding.inflate(layoutInflater, parent, false)
}
