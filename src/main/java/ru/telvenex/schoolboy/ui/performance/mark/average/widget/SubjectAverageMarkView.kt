/*
 * Shows one subject's row in an average-marks list: its title, a value text, an indicator image
 * and a progress image. setSubjectAverageMark picks one source in priority order. A term mark
 * comes first. Otherwise the running average is used while the term is not in the past. Otherwise
 * a dash appears with both images hidden. The average path formats its string through
 * getNormalDouble and passes three, four and five on to getMarkResIdIndicator.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.telvenex.schoolboy.databinding.LayoutSubjectAverageMarkBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark
import ru.telvenex.schoolboy.domain.performance.Tense
import ru.telvenex.schoolboy.ui.common.extention.getIconResId
import ru.telvenex.schoolboy.ui.common.extention.getMarkIndicatorResId
import ru.telvenex.schoolboy.ui.common.extention.getMarkResIdIndicator
import ru.telvenex.schoolboy.ui.common.extention.getMarkShortDisplayValueResId

class SubjectAverageMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        LayoutSubjectAverageMarkBinding.inflate(LayoutInflater.from(context), this)

    // Turns a value like "4.56" into "4,56" (one or two digits after the separator)
    fun getNormalDouble(item: String): String {
        // Reads fixed positions, treating index 0 as the whole part and index 1 as the separator:
        // "4.567" has length 5 and becomes "4,56", "4.5" becomes "4,5", and a string shorter than
        // three characters throws.
        return if (item.length > 3) {
            item[0].toString() + "," + item[2] + item[3]
        } else {
            item[0].toString() + "," + item[2]
        }
    }

    fun setSubjectAverageMark(
        subjectAverageMark: SubjectAverageMark,
        academicTerm: AcademicTerm,
        three: Double,
        four: Double,
        five: Double,
    ) {
        binding.run {
            subjectNameTextView.text = subjectAverageMark.subject.title

            val markAcademicTerm = subjectAverageMark.markAcademicTerm
            val markAverage = subjectAverageMark.markAverage

            // A term mark wins even in a past term, and its short display string replaces any
            // numeric value.
            if (markAcademicTerm != null) {
                val markIndicatorResId = markAcademicTerm.value.getMarkIndicatorResId()
                if (markIndicatorResId == null) {
                    markValueIndicatorImageView.isVisible = false
                } else {
                    markValueIndicatorImageView.isVisible = true
                    markValueIndicatorImageView.setImageResource(markIndicatorResId)
                }

                // No progress icon is shown next to a term mark.
                progressImageView.isVisible = false

                val markDisplayValueResId =
                    markAcademicTerm.value.getMarkShortDisplayValueResId()
                markValueTextView.text = resources.getString(markDisplayValueResId)
            } else if (academicTerm.tense != Tense.PAST && markAverage != null) {
                // Reached only when the term is not PAST and an average exists; three, four and
                // five pass unchanged to the indicator lookup.
                val markResIdIndicator = markAverage.getMarkResIdIndicator(
                    three,
                    four,
                    five,
                )

                if (markResIdIndicator == null) {
                    markValueIndicatorImageView.isVisible = false
                } else {
                    markValueIndicatorImageView.isVisible = true
                    markValueIndicatorImageView.setImageResource(markResIdIndicator)
                }

                val markProgressIconResIdIndicator =
                    markAverage.progress.getIconResId()

                // Progress shows only alongside an indicator, so a known progress icon is still
                // hidden when the indicator lookup returns null.
                if ((markProgressIconResIdIndicator == null) || (markResIdIndicator == null)) {
                    progressImageView.isVisible = false
                } else {
                    progressImageView.isVisible = true
                    progressImageView.setImageResource(markProgressIconResIdIndicator)
                }

                markValueTextView.text = getNormalDouble(markAverage.value)
            } else {
                markValueIndicatorImageView.isVisible = false
                progressImageView.isVisible = false
                // Covers a past term with no term mark, or a subject with neither mark nor
                // average.
                markValueTextView.text = "–"
            }
        }
    }
}
