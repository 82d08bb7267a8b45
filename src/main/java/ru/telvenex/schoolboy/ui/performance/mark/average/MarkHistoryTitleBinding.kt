/*
 * Inflates the history title layout without attaching it to the parent, because the RecyclerView
 * attaches item views itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemHistoryTitleBinding

internal object MarkHistoryTitleBinding : (LayoutInflater, ViewGroup) -> ItemHistoryTitleBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemHistoryTitleBinding.inflate(layoutInflater, parent, false)
}
