/*
 * Inflates the single mark item layout without attaching it to the parent, because the
 * RecyclerView attaches item views itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemSingleMarkBinding

internal object MarkHistoryDelegateBinding : (LayoutInflater, ViewGroup) -> ItemSingleMarkBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemSingleMarkBinding.inflate(layoutInflater, parent, false)
}
