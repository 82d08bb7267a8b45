/*
 * Draws a bar chart of how often each of five grades appears in a list of marks. setMarks counts
 * the marks per grade and finds the largest count. For each grade it then sets a bar's height in
 * proportion to that largest count, shows the grade in a MarksStackView and writes the count as
 * text. Bar heights come from this view's own layoutParams.height, so that must already be a fixed
 * pixel height when setMarks runs.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutMarkStatisticsViewBinding
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue.AVERAGE
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue.AWFUL
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue.BAD
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue.EXCELLENT
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue.GOOD
import ru.telvenex.schoolboy.ui.schedule.MarksStackView

class SubjectMarkStatisticsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutMarkStatisticsViewBinding =
        LayoutMarkStatisticsViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Pairs a grade with the number of marks in the list that carry it.
     */
    private data class MarkValueWithSize(
        val value: MarkLessonValue,
        val size: Int,
    )

    fun setMarks(markList: List<MarkLesson>) {
        // An empty list leaves every bar, grade and count as it was before the call.
        if (markList.isEmpty()) {
            return
        }

        // Each grade is counted in its own pass over the list. Sorting by count descending puts
        // the largest count first, and the stable sort keeps the listed grade order on ties.
        val markSizeWithValue = listOf(
            MarkValueWithSize(
                value = EXCELLENT,
                size = markList.count { it.value == EXCELLENT },
            ),
            MarkValueWithSize(
                value = GOOD,
                size = markList.count { it.value == GOOD },
            ),
            MarkValueWithSize(
                value = AVERAGE,
                size = markList.count { it.value == AVERAGE },
            ),
            MarkValueWithSize(
                value = BAD,
                size = markList.count { it.value == BAD },
            ),
            MarkValueWithSize(
                value = AWFUL,
                size = markList.count { it.value == AWFUL },
            ),
        ).sortedByDescending { it.size }

        // For counts 5, 3, 3, 1 and 0 this is 5. It is 0 when no mark matches any of the five
        // grades.
        val maxMarkSize = markSizeWithValue[0].size

        // Height left for the bars after the mark circle, its margin, the count text and its margin
        val maxHeight = layoutParams.height -
                context.resources.getDimensionPixelSize(R.dimen.mark_stack_view_circle_size) -
                context.resources.getDimensionPixelSize(R.dimen.mark_stack_view_margin) -
                context.resources.getDimensionPixelSize(R.dimen.mark_stack_view_text_size) -
                context.resources.getDimensionPixelSize(R.dimen.mark_count_margin)

        // Each grade writes only to its own three views, so the sorted order does not change the
        // result.
        markSizeWithValue.forEach {
            when (it.value) {
                EXCELLENT -> {
                    drawMarkStatistics(binding.excellentView, it, maxMarkSize, maxHeight)
                    showMark(binding.excellentMarkView, it)
                    showMarksCount(binding.excellentMarksCountView, it)
                }
                GOOD -> {
                    drawMarkStatistics(binding.goodView, it, maxMarkSize, maxHeight)
                    showMark(binding.goodMarkView, it)
                    showMarksCount(binding.goodMarksCountView, it)
                }
                AVERAGE -> {
                    drawMarkStatistics(binding.averageView, it, maxMarkSize, maxHeight)
                    showMark(binding.averageMarkView, it)
                    showMarksCount(binding.averageMarksCountView, it)
                }
                BAD -> {
                    drawMarkStatistics(binding.badView, it, maxMarkSize, maxHeight)
                    showMark(binding.badMarkView, it)
                    showMarksCount(binding.badMarksCountView, it)
                }
                AWFUL -> {
                    drawMarkStatistics(binding.awfulView, it, maxMarkSize, maxHeight)
                    showMark(binding.awfulMarkView, it)
                    showMarksCount(binding.awfulMarksCountView, it)
                }
                else -> Unit
            }
        }
    }

    private fun drawMarkStatistics(
        markStatisticsView: View, markValueWithSize: MarkValueWithSize,
        maxMarkSize: Int, maxHeight: Int,
    ) {
        // With maxHeight 300, a count of 2 and a largest count of 8, the height is 300 * 0.25 = 75
        // px. When both counts are 0, the NaN ratio converts to 0 px.
        val height =
            (maxHeight.toDouble() * (markValueWithSize.size.toDouble() / maxMarkSize)).toInt()
        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout with the new height.
        val updatedLayoutParams = markStatisticsView.layoutParams
        updatedLayoutParams.height = height
        markStatisticsView.layoutParams = updatedLayoutParams
    }

    private fun showMark(markView: MarksStackView, markValueWithSize: MarkValueWithSize) {
        // A one-element list makes the stack show just this grade.
        markView.setMarks(listOf(markValueWithSize.value))
    }

    private fun showMarksCount(markCountView: TextView, markValueWithSize: MarkValueWithSize) {
        // A grade with no marks still shows "0".
        markCountView.text = markValueWithSize.size.toString()
    }
}
