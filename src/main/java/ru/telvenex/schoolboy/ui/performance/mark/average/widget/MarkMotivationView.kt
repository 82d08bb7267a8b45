/*
 * Binds one MarkMotivationVO into this layout and chooses between two presentations. When the term
 * already has a term mark (markAcademicTerm), it shows that mark's short label, the average in
 * brackets and an inspiration text that names the term. Otherwise it shows the running average
 * with a background, an icon, a text colour and a progress icon. Each of these is picked by
 * helpers that compare the average with the thresholds three, four and five. Every call rewrites
 * the visibility of the child views it uses, so the same view can be bound again with different
 * data.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutMarkMotivationBinding
import ru.telvenex.schoolboy.di.format
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.Tense
import ru.telvenex.schoolboy.ui.common.extention.getMarkShortDisplayValueResId
import ru.telvenex.schoolboy.ui.common.extention.getMarkBackroundResId
import ru.telvenex.schoolboy.ui.common.extention.getMarkIconResId
import ru.telvenex.schoolboy.ui.common.extention.getMarkMotivationResId
import ru.telvenex.schoolboy.ui.common.extention.getIconResId
import ru.telvenex.schoolboy.ui.performance.mark.average.MarkMotivationVO

class MarkMotivationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutMarkMotivationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * three, four and five go unchanged to every resource picker, so all of them judge the same
     * average against the same bounds.
     */
    fun setMarkMotivation(
            markMotivation: MarkMotivationVO,
            three: Double,
            four: Double,
            five: Double
    ) = with(binding) {
        visibility = View.VISIBLE
        if (markMotivation.markAcademicTerm != null) {
            root.setBackgroundResource(R.drawable.bg_mark_motivation)
            // A fixed term mark has no icon or progress, so both are hidden even if an earlier
            // binding showed them.
            markMotivationImageView.isVisible = false
            markProgressView.isVisible = false
            // The average is wrapped in brackets, so a value of "4.57" is shown as "(4.57)".
            markMotivation.markAverage?.let { markAverage ->
                markAverageTextView.isVisible = true
                markAverageTextView.text = "(${markAverage.value})"
            }
            markAverageTextView.setTextColor(resources.getColor(R.color.black_30))
            // The term's own title is used when it has one; otherwise displayableName builds a
            // label from the type and position.
            markMotivationTextView.text = resources.getString(
                R.string.performance_inspiration,
                markMotivation.academicTerm.title ?: markMotivation.academicTerm.displayableName(context)
            )
            markValueTextView.text = resources.getString(
                markMotivation.markAcademicTerm.value.getMarkShortDisplayValueResId()
            )
        } else {
            // The view is hidden for past terms and for terms with no average. Each binding
            // first sets it back to visible, so a reused view can show again.
            if (markMotivation.academicTerm.tense == Tense.PAST || markMotivation.markAverage == null) {
                visibility = View.GONE
            } else {
                // markAverage smart-casts to non-null here, because the null case took the GONE
                // branch above.
                val markAverage = markMotivation.markAverage

                // The plain background is used whenever the helper returns null for this average.
                root.setBackgroundResource(
                    getMarkBackroundResId(markAverage, three, four, five)
                        ?: R.drawable.bg_mark_motivation
                )

                val markIconResId = getMarkIconResId(markAverage, three, four, five)
                if (markIconResId == null) {
                    markMotivationImageView.isVisible = false
                } else {
                    markMotivationImageView.isVisible = true
                    markMotivationImageView.setImageResource(markIconResId)
                }

                // The text colour changes only when a colour is returned; otherwise it keeps the
                // colour it already had.
                getMarkMotivationResId(markAverage, three, four, five)?.let {
                    markMotivationTextView.setTextColor(ContextCompat.getColor(context, it))
                }

                // The progress icon depends only on markAverage.progress, not on the thresholds,
                // and it is hidden when no icon maps to it.
                val markProgressId = markAverage.progress.getIconResId()

                if (markProgressId == null) {
                    markProgressView.isVisible = false
                } else {
                    markProgressView.isVisible = true
                    markProgressView.setImageResource(markProgressId)
                }
                markMotivationTextView.text = markMotivation.motivationText
                // A value that does not parse as a Double is formatted as 0.0 rather than
                // throwing.
                markValueTextView.text = (markAverage.value.toDoubleOrNull() ?: 0.0).format(2, ",")
            }
        }
    }

    /**
     * Requires position to be set for QUARTER, TRIMESTER and SEMESTER, since a null position
     * throws NullPointerException there. YEAR and FINAL have no numbered label and give an empty
     * string.
     */
    private fun AcademicTerm.displayableName(context: Context): String =
        when (type) {
            AcademicTermType.YEAR,
            AcademicTermType.FINAL ->
                ""
            AcademicTermType.QUARTER ->
                context.getString(R.string.performance_academic_term_tab_name_quarter, position!!)
            AcademicTermType.TRIMESTER ->
                context.getString(R.string.performance_academic_term_tab_name_trimester, position!!)
            AcademicTermType.SEMESTER ->
                context.getString(R.string.performance_academic_term_tab_name_semester, position!!)
        }

}
