/*
 * Inflates the purpose mark layout without attaching it to the parent, because the RecyclerView
 * attaches item views itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemPurposeMarkBinding

internal object MarkPurposeBinding : (LayoutInflater, ViewGroup) -> ItemPurposeMarkBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemPurposeMarkBinding.inflate(layoutInflater, parent, false)
}
