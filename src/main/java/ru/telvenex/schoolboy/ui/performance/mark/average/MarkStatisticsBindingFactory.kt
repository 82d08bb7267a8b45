/*
 * Inflates the mark statistics item layout into its binding. The parent supplies layout
 * parameters, but the view is not attached, because the list adds item views itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemMarkStatisticsBinding

@Suppress("unused")
internal object MarkStatisticsBindingFactory : (LayoutInflater, ViewGroup) -> ItemMarkStatisticsBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemMarkStatisticsBinding {
        return ItemMarkStatisticsBinding.inflate(layoutInflater, parent, false)
    }
}
