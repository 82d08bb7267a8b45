/*
 * Inflates the rate-place row binding under the given parent without attaching it, because the
 * RecyclerView attaches item views itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemRatePlaceBinding

internal object RatingPlaceCreator : (LayoutInflater, ViewGroup) -> ItemRatePlaceBinding{
  override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemRatePlaceBinding {
    return ItemRatePlaceBinding.inflate(layoutInflater, parent, false)
  }
}
