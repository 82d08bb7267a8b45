/*
 * Inflates the teacher-material row layout into its binding. The parent is passed so layout params
 * can be resolved, but attachToRoot is false because the adapter attaches rows itself.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemMaterialFromTeacherBinding

internal object FilesOfTeacherViewBindingFactory : (LayoutInflater, ViewGroup) -> ItemMaterialFromTeacherBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemMaterialFromTeacherBinding =
        ItemMaterialFromTeacherBinding.inflate(layoutInflater, parent, false)
}
