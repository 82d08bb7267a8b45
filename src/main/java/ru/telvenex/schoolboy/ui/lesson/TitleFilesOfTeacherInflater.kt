/*
 * Provides both steps for teacher-material title rows. One overload gets an inflater from the
 * parent's context. The other takes such an inflater and inflates the title binding without
 * attaching it, so the parent only contributes layout params.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemTitleMaterialFromTeacherBinding

internal object TitleFilesOfTeacherInflater : (ViewGroup) -> LayoutInflater {

    override operator fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)

    operator fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemTitleMaterialFromTeacherBinding =
        ItemTitleMaterialFromTeacherBinding.inflate(layoutInflater, parent, false)
}
