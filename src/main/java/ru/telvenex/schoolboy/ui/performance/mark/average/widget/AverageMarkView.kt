/*
 * Shows a subject's average mark for one academic term in an inflated layout: a caption, an
 * optional line saying whether the average rose or fell against the previous term, the value with
 * a comma decimal separator and a progress icon. Callers bind data through setAverageMark, which
 * picks a layout state from the term type and from whether marksCount is null. For the comparison
 * line it calls getTextForAveragesDifference. That helper compares the current and previous
 * averages as doubles and hands the wording to the up and down formatters, which prefer the
 * previous term's title over a numbered position. No bind resets every view first, so any view a
 * branch leaves alone keeps the state from the earlier bind.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.databinding.LayoutAverageMarkBinding
import ru.telvenex.schoolboy.di.round
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.ui.common.extention.getIconResId

class AverageMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent inflates the layout's children directly into this
     * ConstraintLayout, and binding keeps references to them.
     */
    private val binding = LayoutAverageMarkBinding.inflate(LayoutInflater.from(context), this)

    // Formats a rounded value like "4.25" as "4,25"
    private fun getNormalDouble(item:String):String{
        // Only the first character, the point's successor and at most one more are kept, so "3.75"
        // gives "3,75" and "3.5" gives "3,5". Anything past index 3 is dropped, and an input
        // shorter than three characters makes item[2] throw.
        if (item.length > 3){
            return  "" + item[0] + "," + item[2] + item[3]
        }
        return  "" + item[0] + "," + item[2]
    }

    /**
     * Returns null when there is no previous average, no current average, the term is the first
     * one or the values are equal. Otherwise it returns a sentence saying the mark went up or down
     * relative to the previous term.
     */
    private fun getTextForAveragesDifference(mainAverageMark: GetAverageMark, previousAverageMark: String?,academicTerm: AcademicTerm,previouslyAcademicTermsTitle:String?):String?{
        if (previousAverageMark == null) return null
        if (mainAverageMark.markAverage == null) return null
        // Position 1 never gets a comparison line. A null position is let through, and
        // position?.minus(1) then passes null on to the formatters.
        if (academicTerm.position == null || academicTerm.position != 1) {
            if (academicTerm.type == AcademicTermType.TRIMESTER) {
                return when {
                    mainAverageMark.markAverage!!.value.toDouble() > previousAverageMark.toDouble() -> getAverageMarksDifferenceTextUp(previouslyAcademicTermsTitle,academicTerm.position?.minus(1), R.string.trimastrPredlogPadeg)//предлог в падеже
                    // Equal values match neither comparison and fall to else, so no line is shown.
                    mainAverageMark.markAverage!!.value.toDouble() < previousAverageMark.toDouble() -> getAverageMarksDifferenceTextDown(previouslyAcademicTermsTitle,academicTerm.position?.minus(1), R.string.trimastrPredlogPadeg)
                    else -> null
                }
            }
            if (academicTerm.type == AcademicTermType.QUARTER) {
                return when {
                    mainAverageMark.markAverage!!.value.toDouble() > previousAverageMark.toDouble() -> getAverageMarksDifferenceTextUp(previouslyAcademicTermsTitle,academicTerm.position?.minus(1), R.string.quarterPredlogPadeg)//предлог в падеже
                    mainAverageMark.markAverage!!.value.toDouble() < previousAverageMark.toDouble() -> getAverageMarksDifferenceTextDown(previouslyAcademicTermsTitle,academicTerm.position?.minus(1), R.string.quarterPredlogPadeg)
                    else -> null
                }
            }
            if (academicTerm.type == AcademicTermType.SEMESTER) {
                return when {
                    mainAverageMark.markAverage!!.value.toDouble() > previousAverageMark.toDouble() -> getAverageMarksDifferenceTextUp(previouslyAcademicTermsTitle,academicTerm.position?.minus(1), R.string.semestrPredlogPadeg)//предлог в падеже - принадлежность к полугодию
                    mainAverageMark.markAverage!!.value.toDouble() < previousAverageMark.toDouble() -> getAverageMarksDifferenceTextDown(previouslyAcademicTermsTitle,academicTerm.position?.minus(1), R.string.semestrPredlogPadeg)
                    else -> null
                }
            }

        }
        // Reached for any type other than TRIMESTER, QUARTER and SEMESTER, and for position 1.
        // FINAL and YEAR therefore always get null.
        return null
    }

    /**
     * Here academicTerm is a string resource id naming the kind of term, not an AcademicTerm. A
     * non-null title wins; otherwise the position and that name are formatted into the sentence.
     */
    private fun getAverageMarksDifferenceTextUp(title:String?,position:Int?,academicTerm:Int):String{
        return if (title != null) {
            context.getString(R.string.averageMarksDifferenceUpJustTitle, title)
        } else {
            context.getString(
                R.string.averageMarksDifferenceUp,
                position.toString(),
                context.getString(academicTerm)
            )
        }
    }

    /**
     * Mirrors getAverageMarksDifferenceTextUp, using the "down" strings for a lower average.
     */
    private fun getAverageMarksDifferenceTextDown(title:String?,position:Int?,academicTerm:Int):String{
        return if (title != null) {
            context.getString(R.string.averageMarksDifferenceDownJustTitle, title)
        } else {
            context.getString(R.string.averageMarksDifferenceDown, position.toString(), context.getString(academicTerm))
        }
    }

    fun setAverageMark(
        subjectAverage: GetAverageMark,
        academicTerm: AcademicTerm,
        detailedView: Boolean = false,
        previousSubjectAverage: String? = null,
        previouslyAcademicTermsTitle: String?
    ) {
        // In detailed mode this step is skipped, so the arrow keeps whatever state the layout or a
        // previous bind gave it.
        if (!detailedView) {
            binding.arrowImageView.visibility = View.VISIBLE
            binding.arrowImageView.setImageResource(R.drawable.ic_arrow_right)
            binding.arrowImageView.backgroundTintList =
                context.getColorStateList(R.color.black_40)
        }

        // The infix and does not short-circuit, so all three checks are evaluated. In this branch
        // only the caption and comparison line are set; the mark value and icon are left as they
        // were.
        if ((academicTerm.type != AcademicTermType.FINAL) and (academicTerm.type != AcademicTermType.YEAR) and (subjectAverage.marksCount == null)) {
            if (getTextForAveragesDifference(subjectAverage,previousSubjectAverage,academicTerm,previouslyAcademicTermsTitle) == null) {
                binding.markNameTextV.text =
                    context.getString(R.string.average_mark)
            } else {
                binding.markNameTextV.text =
                    context.getString(R.string.average_mark)
            }
            // A null result sets empty text, because TextView treats null as an empty string.
            binding.subjectNameTextView.text = getTextForAveragesDifference(subjectAverage,previousSubjectAverage,academicTerm,previouslyAcademicTermsTitle)

        } else {
            // getTextForAveragesDifference returns null for FINAL, so this branch always shows the
            // attestat caption with an empty comparison line and a hidden arrow.
            if ((academicTerm.type == AcademicTermType.FINAL) and (subjectAverage.marksCount == null)) {
                binding.arrowImageView.visibility = View.GONE
                if (getTextForAveragesDifference(subjectAverage,previousSubjectAverage,academicTerm,previouslyAcademicTermsTitle) == null) {
                    binding.markNameTextV.text =
                        context.getString(R.string.Attestat_average_mark)
                } else {
                    binding.markNameTextV.text =
                        context.getString(R.string.average_mark)
                }
                binding.subjectNameTextView.text = getTextForAveragesDifference(subjectAverage,previousSubjectAverage,academicTerm,previouslyAcademicTermsTitle)
            } else {
                // This is the only branch that can make the value view visible and that sets the
                // progress icon.
                if ((academicTerm.type != AcademicTermType.FINAL) and (academicTerm.type != AcademicTermType.YEAR) and (subjectAverage.marksCount != null)) {
                    if (getTextForAveragesDifference(subjectAverage,previousSubjectAverage,academicTerm,previouslyAcademicTermsTitle) == null) {
                        binding.markNameTextV.text =
                            context.getString(R.string.average_mark)
                    } else {
                        binding.markNameTextV.text =
                            context.getString(R.string.average_mark)
                    }
                    binding.subjectNameTextView.text = getTextForAveragesDifference(subjectAverage,previousSubjectAverage,academicTerm,previouslyAcademicTermsTitle)

                    val markAverage = subjectAverage.markAverage

                    if (markAverage != null) {
                        binding.markValueTextView.isVisible = true
                        // The rounded double's string goes through getNormalDouble; for example,
                        // 4.67 becomes "4,67".
                        binding.markValueTextView.text = getNormalDouble(markAverage.value.toDouble().round(2).toString())

                        // A null icon id means there is no icon for this progress, so the image is
                        // hidden instead of showing a stale drawable.
                        val iconResId = markAverage.progress.getIconResId()

                        if (iconResId == null) {
                            binding.progressImageView.isVisible = false
                        } else {
                            binding.progressImageView.isVisible = true
                            binding.progressImageView.setImageResource(iconResId)
                        }
                    } else {
                        // The view is hidden here; the branch above shows it again when a later
                        // bind has a value.
                        binding.markValueTextView.isVisible = false
                    }
                } else {
                    if ((academicTerm.type != AcademicTermType.FINAL) and (academicTerm.type != AcademicTermType.YEAR) and (subjectAverage.marksCount != null)) {
                        binding.markNameTextV.text =
                            context.getString(R.string.Attestat_average_mark)
                        val markAverage = subjectAverage.markAverage
                        binding.progressImageView.isVisible = false
                        if (markAverage != null) {
                            binding.markValueTextView.text = getNormalDouble(markAverage.value.toDouble().round(2).toString())
                        } else {
                            binding.markValueTextView.isVisible = false
                        }
                    } else {
                        // Covers FINAL and YEAR terms that have a marksCount. A YEAR term with a
                        // null marksCount matches no branch, so only the arrow step at the top
                        // runs for it.
                        if (((academicTerm.type == AcademicTermType.FINAL) or (academicTerm.type == AcademicTermType.YEAR)) and (subjectAverage.marksCount != null)) {
                            if (academicTerm.type == AcademicTermType.FINAL) {
                                binding.markNameTextV.text =
                                    context.getString(R.string.Attestat_average_mark)
                            }
                            if (academicTerm.type == AcademicTermType.YEAR) {
                                binding.markNameTextV.text =
                                    context.getString(R.string.average_mark)
                            }
                            // Arrow, comparison line and progress icon are all hidden, leaving
                            // just the caption and value.
                            binding.arrowImageView.visibility = View.GONE
                            binding.subjectNameTextView.visibility = View.GONE
                            val markAverage = subjectAverage.markAverage
                            binding.progressImageView.isVisible = false
                            if (markAverage != null) {
                                binding.markValueTextView.text = getNormalDouble(markAverage.value.toDouble().round(2).toString())
                            } else {
                                binding.markValueTextView.isVisible = false
                            }
                        }
                    }
                }
            }
        }
    }
}
