/*
 * Inflates the mark motivation layout without attaching it to the parent, because the RecyclerView
 * attaches item views itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemMarkMotivationBinding

internal object MarkMotivationBinding : (LayoutInflater, ViewGroup) -> ItemMarkMotivationBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemMarkMotivationBinding.inflate(layoutInflater, parent, false)
}
