/*
 * Builds a horizontal row of mark circles from a list of marks, rebuilding the whole row on each
 * setMarks call so nothing of an earlier list stays. Each circle shows the mark's number on a tint
 * picked by its value, and every circle after the first is pulled back by half the circle size.
 */
package ru.telvenex.schoolboy.ui.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.MarkViewBinding
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue
import ru.telvenex.schoolboy.domain.performance.getBackgroundByMarkValue
import ru.telvenex.schoolboy.domain.performance.getMarkNumber

/**
 * A row of mark circles, each laid half over the one before it.
 */
class MarksStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * Replaces the circles with one per mark of [marks], in order.
     */
    fun setMarks(marks: List<MarkLessonValue>) {
        // Clearing first keeps circles from an earlier list out of the new row.
        removeAllViews()
        // Half the circle size: for example, a 24 px circle gives a 12 px overlap.
        val overlap = resources.getDimensionPixelSize(R.dimen.mark_stack_view_circle_size) / 2
        marks.forEachIndexed { index, mark ->
            val markView = MarkViewBinding.inflate(LayoutInflater.from(context), this, true)
            markView.markTextView.text = mark.getMarkNumber().toString()
            // When the lookup yields null, the circle keeps the layout's own tint.
            mark.getBackgroundByMarkValue()?.let {
                markView.markContainer.backgroundTintList = context.getColorStateList(it)
            }
            // The weight text takes no room, while the invisible point still does.
            markView.markWeightTextView.isGone = true
            markView.markWhitePointView.isInvisible = true
            // The first circle keeps its own margin, and each later one sits over its neighbour.
            if (index > 0) {
                markView.root.updateLayoutParams<LayoutParams> { marginStart = -overlap }
            }
        }
    }
}
