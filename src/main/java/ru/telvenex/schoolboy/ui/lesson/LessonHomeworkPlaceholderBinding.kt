/*
 * Inflates the placeholder row's view binding for a RecyclerView adapter delegate.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworkStubBinding

/**
 * Passing false leaves attaching to the RecyclerView, while the parent still supplies layout
 * params.
 */
internal val LessonHomeworkPlaceholderBinding:
        (layoutInflater: LayoutInflater, parent: ViewGroup) -> ItemLessonHomeworkStubBinding
        = { layoutInflater, parent ->
    ItemLessonHomeworkStubBinding.inflate(layoutInflater, parent, false)
}
