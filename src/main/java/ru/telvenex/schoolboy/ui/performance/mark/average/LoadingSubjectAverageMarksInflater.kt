/*
 * Provides the loading row's inflater from the parent's context, so views inflate with the
 * parent's theme.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

object LoadingSubjectAverageMarksInflater
    : (@JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards LayoutInflater {
    override fun invoke(view: ViewGroup): LayoutInflater = LayoutInflater.from(view.context)
}
