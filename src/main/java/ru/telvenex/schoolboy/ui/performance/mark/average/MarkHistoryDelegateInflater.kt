/*
 * Supplies a LayoutInflater from the parent's context, so inflated item views take that context's
 * theme.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

object MarkHistoryDelegateInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
