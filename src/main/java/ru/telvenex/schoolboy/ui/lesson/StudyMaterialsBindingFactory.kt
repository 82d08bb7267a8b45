/*
 * Creates the study-materials row binding for the StudyMaterials delegate, the same layout the
 * materials-for-implementation rows use. Because attachToParent is false, the view is not attached
 * here.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemStudyMaterialsBinding

internal object StudyMaterialsBindingFactory : (LayoutInflater, ViewGroup) -> ItemStudyMaterialsBinding {
    override operator fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemStudyMaterialsBinding =
        ItemStudyMaterialsBinding.inflate(layoutInflater, parent, false)
}
