/*
 * Builds the inflater for future-term rows from the parent's context, so inflated views use that
 * context's theme.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

internal object FutureAcademicTermInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return inflater
    }
}
