/*
 * Builds the progress-bar binding shown while subject average marks load, from an inflater and the
 * parent list view.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemContentLoadingProgressBarBinding

internal object LoadingSubjectAverageMarksBinding
    : (@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards ItemContentLoadingProgressBarBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemContentLoadingProgressBarBinding {
        // Attaching is left to the list; the parent here only supplies layout params.
        return ItemContentLoadingProgressBarBinding.inflate(layoutInflater, parent, false)

    }
}
