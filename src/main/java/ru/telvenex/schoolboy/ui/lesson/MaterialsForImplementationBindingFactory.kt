/*
 * Inflates the study-materials row binding for the materials-for-implementation delegate. Because
 * false is passed, the view is not attached here; the parent only supplies layout params for the
 * root.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemStudyMaterialsBinding

internal object MaterialsForImplementationBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemStudyMaterialsBinding {
    override operator fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemStudyMaterialsBinding = ItemStudyMaterialsBinding.inflate(layoutInflater, parent, false)
}
