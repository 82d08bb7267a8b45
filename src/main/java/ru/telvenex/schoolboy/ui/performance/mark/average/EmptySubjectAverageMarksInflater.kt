/*
 * Gives the empty-marks row an inflater built from the parent's context, so that context's theme
 * applies.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

object EmptySubjectAverageMarksInflater : (@JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards LayoutInflater {
    override fun invoke(view: ViewGroup): LayoutInflater = LayoutInflater.from(view.context)
}
