/*
 * Shows one lesson mark as a row: its description, the mark number in a badge tinted by mark
 * value, a dot for a point deadline, a weight label and a comment icon, all filled by setMark from
 * a MarkLesson.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import ru.telvenex.schoolboy.databinding.LayoutSingleMarkBinding
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.performance.getBackgroundByMarkValue
import ru.telvenex.schoolboy.domain.performance.getMarkNumber

class SingleMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = LayoutSingleMarkBinding.inflate(LayoutInflater.from(context), this)

    fun setMark(markLesson: MarkLesson) {
        binding.run {
            markTitleTextview.text = markLesson.description

            markView.markTextView.text = markLesson.value.getMarkNumber().toString()
            // The tint changes only when a background resource is found; otherwise the badge keeps
            // its earlier tint.
            markLesson.value.getBackgroundByMarkValue()?.let { backgroundResId ->
                markView.markContainer.backgroundTintList =
                    AppCompatResources.getColorStateList(markView.markContainer.context, backgroundResId)
            }
            markView.markWhitePointView.isVisible = markLesson.pointDeadline != null
            markView.markWeightTextView.run {
                text = "${markLesson.weight}"
                // The weight shows only when it is set and differs from
                // MARK_LESSON_DEFAULT_WEIGHT: weight 2 shows "2", while 1 or null stays hidden.
                isVisible = markLesson.weight != null && markLesson.weight != MARK_LESSON_DEFAULT_WEIGHT
            }

            commentImageView.isVisible = markLesson.comment != null
        }
    }
}
