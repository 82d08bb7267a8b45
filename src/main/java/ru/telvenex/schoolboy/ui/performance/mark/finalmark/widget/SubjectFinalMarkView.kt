/*
 * Custom ConstraintLayout that inflates its own binding and shows one subject's final mark: the
 * subject title, a short text value and an optional indicator image. Callers call
 * setSubjectFinalMark whenever the data changes, and every branch sets both the indicator
 * visibility and the text, so a reused view never keeps an earlier subject's mark.
 */
package ru.telvenex.schoolboy.ui.performance.mark.finalmark.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.telvenex.schoolboy.databinding.LayoutSubjectFinalMarkBinding
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMark
import ru.telvenex.schoolboy.ui.common.extention.getMarkIndicatorResId
import ru.telvenex.schoolboy.ui.common.extention.getMarkShortDisplayValueResId

class SubjectFinalMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the layout's views as children of this view.
     */
    private val binding =
        LayoutSubjectFinalMarkBinding.inflate(LayoutInflater.from(context), this)

    fun setSubjectFinalMark(subjectFinalMark: SubjectFinalMark) = with(binding) {
        subjectNameTextView.text = subjectFinalMark.subject.title
        // A null final mark goes to the run branch below, which hides the indicator and shows a
        // dash.
        subjectFinalMark.finalMark?.let { finalMark ->
            val indicatorResId = finalMark.value.getMarkIndicatorResId()
            // Mark values with no indicator resource hide the image rather than leave an earlier
            // one showing.
            if (indicatorResId != null) {
                markValueIndicatorImageView.isVisible = true
                markValueIndicatorImageView.setImageResource(indicatorResId)
            } else {
                markValueIndicatorImageView.isVisible = false
            }
            markValueTextView.text = context.getString(finalMark.value.getMarkShortDisplayValueResId())
        } ?: run {
            markValueIndicatorImageView.isVisible = false
            markValueTextView.text = "–"
        }
    }
}
