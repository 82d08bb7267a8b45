/*
 * Inflates the lesson description row's view binding for a RecyclerView adapter delegate.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonDescriptionBinding

/**
 * Passing false leaves attaching to the RecyclerView, while the parent still supplies layout
 * params.
 */
internal val LessonInfoBinding:
        (layoutInflater: LayoutInflater, parent: ViewGroup) -> ItemLessonDescriptionBinding
        = { layoutInflater, parent ->
    ItemLessonDescriptionBinding.inflate(layoutInflater, parent, false)
}
