/*
 * Returns a LayoutInflater built from the parent's context, so rows inflate with that context's
 * theme.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

private object RatingPersonInflater: (ViewGroup) -> LayoutInflater{
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
