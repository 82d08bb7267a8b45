/*
 * Binds one leaderboard row from its ClassroomMarksRatingEntity on every bind. It chooses
 * place-based backgrounds, clears the bar when there is no average, and styles the row differently
 * for the user's own account. It then writes the place and mark text, resizes the progress bar
 * through a ConstraintSet cloned from the row layout, and hands the same-rating avatars to a
 * nested list.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.graphics.Color
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import androidx.constraintlayout.widget.ConstraintSet
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutPersonRateBinding
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity

/**
 * theSameRateAdapter comes in from the caller, so the nested avatar list is filled through an
 * adapter this binder does not create.
 */
internal class RatingPersonsBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<ClassroomMarksRatingEntity, LayoutPersonRateBinding>,
    private val theSameRateAdapter: ListDelegationAdapter<List<String>>
) : (List<Any>) -> Unit{
    override fun invoke(payloads: List<Any>) {
        val adapter = theSameRateAdapter
        val binding = holder.binding
        // Places 1, 2 and 3 get the bg_gold, bg_silver and bg_couper drawable pairs. Any other
        // value, including zero or a negative place, gets bg_standart and the black_40_white_54
        // text colour.
        when (holder.item.leaderboardPlace) {
            1 -> {
                binding.progressBar.background =
                    holder.getDrawable(R.drawable.bg_gold)
                binding.placeOnRating.background =
                    holder.getDrawable(R.drawable.bg_gradient_gold)
            }
            2 -> {
                binding.progressBar.background =
                    holder.getDrawable(R.drawable.bg_silver)
                binding.placeOnRating.background =
                    holder.getDrawable(R.drawable.bg_gradient_silver)
            }
            3 -> {
                binding.progressBar.background =
                    holder.getDrawable(R.drawable.bg_couper)
                binding.placeOnRating.background =
                    holder.getDrawable(R.drawable.bg_gradient_couper)
            }
            else -> {
                binding.progressBar.background =
                    holder.getDrawable(R.drawable.bg_standart)
                binding.placeOnRating.background =
                    holder.getDrawable(R.drawable.bg_standart)
                binding.placeOnRating.setTextColor(
                    holder.getColor(R.color.black_40_white_54)
                )
            }
        }
        // This check runs after the when, so a missing average overrides whichever place
        // background was just set and leaves the bar transparent.
        if (holder.item.averageMark == null) {
            binding.progressBar.setBackgroundColor(Color.TRANSPARENT)
        }

        // isUserAccount is nullable; comparing with true treats null like false, so the row gets
        // the transparent, unelevated styling.
        if (holder.item.isUserAccount == true) {
            binding.layoutX.apply {
                backgroundTintList =
                    holder.getColorStateList(R.color.white_white_54)
                elevation = holder.context.resources
                    .getDimensionPixelSize(R.dimen.application___dimen__x1).toFloat()
            }
            binding.markValueTextView
                .setTextColor(holder.getColor(R.color.black_white))
        } else {
            binding.layoutX.apply {
                backgroundTintList =
                    holder.getColorStateList(android.R.color.transparent)
            }
            binding.markValueTextView
                .setTextColor(holder.getColor(R.color.black_40))
            binding.layoutX.elevation = 0f
        }
        binding.placeOnRating.text = holder.item.leaderboardPlace.toString()
        // A null average shows "-" instead of a number.
        binding.markValueTextView.text = holder.item.averageMark?.toString() ?: "-"
        // Cloning layoutX's current constraints first means only the bar's percent width and
        // height change. Both use the same getNormalPercent result, with 1.6 passed in when the
        // average is null.
        val set = ConstraintSet().also {
            it.clone(binding.layoutX)
            it.constrainPercentWidth(
                binding.progressBar.id,
                getNormalPercent(holder.item.averageMark?.toDouble() ?: 1.6)
            )
            it.constrainPercentHeight(
                binding.progressBar.id,
                getNormalPercent(holder.item.averageMark?.toDouble() ?: 1.6)
            )
        }
        // applyTo writes the edited constraints back to layoutX; without it the new percentages
        // never reach the layout.
        set.applyTo(binding.layoutX)
        // The usersHaveSameRating strings become the items of the nested avatar list, which is
        // filled through the adapter passed in above.
        setupProfileImagesRecyclerView(
            binding.profileImagesRecyclerView,
            holder.item.usersHaveSameRating,
            adapter
        )
    }
}
