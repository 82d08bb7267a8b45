/*
 * Inflates the info card binding under the parent without attaching it, and the RecyclerView
 * attaches the view when it places the row.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemRateWelcomeEventBinding

internal object RatingPlaceInfoCreator : (LayoutInflater, ViewGroup) -> ItemRateWelcomeEventBinding{
  override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemRateWelcomeEventBinding {
    return ItemRateWelcomeEventBinding.inflate(layoutInflater, parent, false)
  }
}
