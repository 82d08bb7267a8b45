/*
 * Builds the layout inflater from the parent's context, so items inherit that context's theme and
 * resources.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

@Suppress("unused")
internal object RecyclerMarkStatisticsLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
