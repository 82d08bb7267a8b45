/*
 * Runs once for each created view holder: builds an adapter for the nested profile-images list,
 * attaches it with an overlapping item decoration, and registers RatingPersonsBinder, given the
 * holder and that adapter, as the bind callback.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.LayoutPersonRateBinding
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity
import ru.telvenex.schoolboy.ui.common.list.decoration.OverlappingItemDecoration

internal object RatingPersonsDelegate : ((@JvmSuppressWildcards AdapterDelegateViewBindingViewHolder<ClassroomMarksRatingEntity, LayoutPersonRateBinding>) -> Unit) {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ClassroomMarksRatingEntity, LayoutPersonRateBinding>) {
    val adapter = ListDelegationAdapter(ratingDelegate())
    holder.binding.profileImagesRecyclerView.apply {
      this.adapter = adapter
      // The decoration is added here rather than on bind, so it is not added again each time the
      // row is rebound.
      addItemDecoration(OverlappingItemDecoration(true))
    }
    holder.bind(RatingPersonsBinder(holder, adapter))
  }
}
