/*
 * Takes the inflater from the parent's context, so inflated items use that context's theme and
 * resources.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

@Suppress("unused")
internal object MarkStatisticsLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
