/*
 * Inflates the row shown when subject average marks fail to load, taking the inflater and the list
 * parent as input.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkLoadingErrorBinding

internal object ErrorLoadingSubjectAverageMarksBinding :
    (LayoutInflater, ViewGroup) -> ItemSubjectAverageMarkLoadingErrorBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSubjectAverageMarkLoadingErrorBinding {
        // The parent supplies layout params, and false leaves attaching the view to RecyclerView.
        val binding: ItemSubjectAverageMarkLoadingErrorBinding =
            ItemSubjectAverageMarkLoadingErrorBinding.inflate(layoutInflater, parent, false)
        return binding
    }
}
