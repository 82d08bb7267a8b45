/*
 * Builds the view binding for one average-mark row, given an inflater and the parent list view.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemAverageMarkBinding

internal object AverageMarkBinding
    : (@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards ItemAverageMarkBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemAverageMarkBinding {
        // False means the list attaches the row itself; the parent only supplies layout params.
        return ItemAverageMarkBinding.inflate(layoutInflater, parent, false)

    }
}
