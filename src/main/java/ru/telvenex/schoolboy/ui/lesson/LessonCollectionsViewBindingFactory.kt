/*
 * Inflates the lesson collections row layout into its binding. The parent is passed for layout
 * params, with attachToRoot false because the adapter attaches rows itself.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemLessonCollectionsBinding

internal object LessonCollectionsViewBindingFactory : (LayoutInflater, ViewGroup) -> ItemLessonCollectionsBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemLessonCollectionsBinding =
        ItemLessonCollectionsBinding.inflate(layoutInflater, parent, false)
}
