/*
 * Binds a rate-place row: hands the wrapper item to the row's view and sets a click listener that
 * reports the item's academic term.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemRatePlaceBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTerm

internal class RatingPlaceClickBinder(
  private val viewHolder: AdapterDelegateViewBindingViewHolder<RecyclerItem.RatePlaceWrapper, ItemRatePlaceBinding >,
  private val ratePlaceClickListener: (academicTerm: AcademicTerm) -> Unit
) : (List<Any>) -> Unit {
  override fun invoke(payload: List<Any>) {
    val item = viewHolder.item
    viewHolder.binding.subjectAverageMarkView.setRatePlaceBinding(item)
    viewHolder.binding.subjectAverageMarkView.setOnClickListener {
      // Reads viewHolder.item when the click happens, not the item captured above, so a recycled
      // holder reports the term of its current row.
      ratePlaceClickListener.invoke(viewHolder.item.academicTerm)
    }
  }
}
