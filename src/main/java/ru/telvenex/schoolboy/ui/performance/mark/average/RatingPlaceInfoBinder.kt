/*
 * Binds the rating info card: shows or hides its layout by a flag fixed at construction, and wires
 * the next button and close icon to the given callbacks.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemRateWelcomeEventBinding

internal class RatingPlaceInfoBinder(
  private val viewHolder: AdapterDelegateViewBindingViewHolder<RecyclerItem.RateInfoV0, ItemRateWelcomeEventBinding >,
  private val isVisibility: Boolean,
  private val rateInfoClickListener: () -> Unit,
  private val closeInfo: () -> Unit
) : (List<Any>) -> Unit {
  override fun invoke(payload: List<Any>) {
    viewHolder.binding.apply {
      // The flag never changes after construction, so a rebind keeps the same visibility: false
      // gives GONE and true gives VISIBLE.
      layout.visibility = if (!isVisibility) View.GONE else View.VISIBLE
      buttonWebNext.setOnClickListener { rateInfoClickListener.invoke() }
      icClose.setOnClickListener { closeInfo.invoke() }
    }
  }
}
