/*
 * Creates the view binding for the mark-count row from an inflater and the list parent.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemAverageMarkCountBinding

internal object CountOfMarksBinding :
    (LayoutInflater, ViewGroup) -> ItemAverageMarkCountBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemAverageMarkCountBinding {
        // The parent supplies layout params, while false leaves attaching the view to
        // RecyclerView.
        val binding: ItemAverageMarkCountBinding = ItemAverageMarkCountBinding.inflate(layoutInflater, parent, false)
        return binding
    }
}
