/*
 * Returns an inflater for the hidden-element row from the parent's context, so the parent's theme
 * is used.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

object HiddenElementInflater
    : (@JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards LayoutInflater {
    override fun invoke(view: ViewGroup): LayoutInflater = LayoutInflater.from(view.context)
}
