/*
 * Gets a LayoutInflater from the parent's context, so inflated rows use that context's theme and
 * resources.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

internal object MaterialsForImplementationInflater : (ViewGroup) -> LayoutInflater {
    override operator fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
