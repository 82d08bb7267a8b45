/*
 * Supplies the LayoutInflater for subject average mark rows from the parent view's context.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

public object SubjectAverageMarkInflater : ((@JvmSuppressWildcards ViewGroup) -> LayoutInflater) {
  override fun invoke(parent: ViewGroup): LayoutInflater {
    return LayoutInflater.from(parent.context)
  }
}
