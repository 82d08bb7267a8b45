/*
 * Returns a LayoutInflater built from the parent's context for subject-performance rows, so the
 * parent's theme applies.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

internal object SubjectPerformanceInflater : (ViewGroup) -> LayoutInflater {
    override operator fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
