/*
 * Inflates the lesson block title layout into its binding. The parent is used for layout params,
 * and attachToRoot is false so the adapter does the attaching.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemLessonBlockTitleBinding

internal object LessonBlockTitleViewBindingFactory : (LayoutInflater, ViewGroup) -> ItemLessonBlockTitleBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemLessonBlockTitleBinding =
        ItemLessonBlockTitleBinding.inflate(layoutInflater, parent, false)
}
