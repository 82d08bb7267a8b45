/*
 * Gets a LayoutInflater from the parent's context, so the parent's theme applies.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

internal val LessonHomeworkPlaceholderInflater: (parent: ViewGroup) -> LayoutInflater = { parent ->
    LayoutInflater.from(parent.context)
}
