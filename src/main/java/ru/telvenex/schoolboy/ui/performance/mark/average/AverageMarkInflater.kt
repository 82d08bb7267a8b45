/*
 * Supplies the inflater for average-mark rows from the parent's context, so the parent's theme
 * applies.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

object AverageMarkInflater : (@JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards LayoutInflater {
    override fun invoke(view: ViewGroup): LayoutInflater = LayoutInflater.from(view.context)
}
