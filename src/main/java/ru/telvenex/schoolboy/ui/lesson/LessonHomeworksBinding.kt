/*
 * Inflates the homeworks row's view binding for a RecyclerView adapter delegate.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworksBinding

/**
 * Passing false leaves attaching to the RecyclerView, while the parent still supplies layout
 * params.
 */
internal val LessonHomeworksBinding:
        (layoutInflater: LayoutInflater, parent: ViewGroup) -> ItemLessonHomeworksBinding
        = { layoutInflater, parent ->
    ItemLessonHomeworksBinding.inflate(layoutInflater, parent, false)
}
