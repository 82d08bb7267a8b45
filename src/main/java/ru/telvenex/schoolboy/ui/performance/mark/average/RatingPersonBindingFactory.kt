/*
 * Inflates the rating-row binding for the delegate. attachToParent is false because the
 * RecyclerView adds the row view to the parent itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.LayoutPersonRateBinding

private object RatingPersonBindingFactory:
    (LayoutInflater, ViewGroup) -> LayoutPersonRateBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): LayoutPersonRateBinding {
        return LayoutPersonRateBinding.inflate(layoutInflater, parent, false)
    }
}
