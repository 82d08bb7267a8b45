/*
 * Binds one mark row from the view holder's current item on each call and ignores the payloads, so
 * a partial update still refreshes the whole row. It fills in the mark number, tint, weight,
 * description and comment indicator, and it routes clicks to the callback given at construction.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonMarkBinding
import ru.telvenex.schoolboy.domain.performance.getBackgroundByMarkValue
import ru.telvenex.schoolboy.domain.performance.getMarkNumber

internal class LessonMarkBinder(
    private val viewHolder: AdapterDelegateViewBindingViewHolder<LessonMark, ItemLessonMarkBinding>,
    private val clickDetailMark: (LessonMark) -> Unit,
) : (@JvmSuppressWildcards List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(viewHolder) {
        // The listener is set again on every bind, so a click reports the item shown now, not the
        // first one bound.
        binding.lessonMarkContainer.setOnClickListener { clickDetailMark.invoke(item) }

        with(binding.markView) {
            // A null at any step of this chain clears the text instead of failing.
            markTextView.text = item.value?.value?.getMarkNumber()?.toString()
            // Only the presence of a point deadline matters here, not its value.
            markWhitePointView.visibility = if (item.value?.pointDeadline == null) View.GONE else View.VISIBLE
            item.value?.value?.getBackgroundByMarkValue()?.let {
                val tintList = AppCompatResources.getColorStateList(markContainer.context, it)
                markContainer.backgroundTintList = tintList
            }
            markWeightTextView.run {
                text = item.value?.weight.toString()
                // Weight is shown only when it is set and differs from 1
                val isWeightVisible = item.value?.weight?.let { it != 1 } ?: false
                visibility = if (isWeightVisible) View.VISIBLE else View.GONE
            }
        }
        binding.markReasonTextView.text = item.value?.description
        binding.commentImageView.visibility = if (item.value?.comment != null) View.VISIBLE else View.GONE
    }
}
