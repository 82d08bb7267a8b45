/*
 * Holder setup step for the loading row, typed to a LoadingSubjectAverageMarks item and a
 * progress-bar binding.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemContentLoadingProgressBarBinding

internal object LoadingSubjectAverageMarksHolderInit
    : (@JvmSuppressWildcards AdapterDelegateViewBindingViewHolder<RecyclerItem.LoadingSubjectAverageMarks, ItemContentLoadingProgressBarBinding>) -> @JvmSuppressWildcards Unit {
    // Does nothing, so the row keeps its layout exactly as inflated and reads nothing from its
    // item.
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<RecyclerItem.LoadingSubjectAverageMarks, ItemContentLoadingProgressBarBinding>) {
    }
}
