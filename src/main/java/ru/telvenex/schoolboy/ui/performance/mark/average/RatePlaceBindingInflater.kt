/*
 * Inflates an ItemRatePlaceBinding for the given parent without attaching it, since RecyclerView
 * adds item views to the list itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemRatePlaceBinding

private object RatePlaceBindingInflater : (LayoutInflater, ViewGroup) -> ItemRatePlaceBinding {

    override fun invoke(layoutInflater: LayoutInflater, parentViewGroup: ViewGroup) =
        ItemRatePlaceBinding.inflate(layoutInflater, parentViewGroup, false)

}
