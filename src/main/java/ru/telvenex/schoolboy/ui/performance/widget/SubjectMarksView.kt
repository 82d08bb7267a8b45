/*
 * Shows a subject title above a row of mark cells. The cells are built either from final marks
 * (year, exam, an optional reexam, then final) or from one cell per academic term of a year mark.
 * Both public setters turn their data into a list of SubjectMarkCellView.Item and hand it to
 * setItems. setItems reuses cells in markListLayout by position, so repeated calls reuse views
 * instead of inflating new ones. A missing mark is shown as a dash, and only the last cell is
 * drawn solid.
 */
package ru.telvenex.schoolboy.ui.performance.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutSubjectMarksByAcademicTermsBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMark
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark
import ru.telvenex.schoolboy.ui.common.extention.getMarkShortDisplayValueResId
import ru.telvenex.schoolboy.ui.common.extention.makeChildViewsGone
import ru.telvenex.schoolboy.ui.common.extention.getOrAddChildView

class SubjectMarksView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val layoutInflater = LayoutInflater.from(context)
  private val binding = LayoutSubjectMarksByAcademicTermsBinding.inflate(layoutInflater, this)

  fun setSubjectFinalMarks(finalMark: SubjectFinalMark) {
    binding.subjectTitleTextView.text = finalMark.subject.title
    setItems(finalMark.convertToItems())
  }

  fun setSubjectYearMarks(yearMark: SubjectYearMark) {
    binding.subjectTitleTextView.text = yearMark.subject.title
    setItems(yearMark.convertToItems())
  }

  /**
   * Example: with 3 items and a layout holding 5 cells, cells 0 to 2 are filled, cell 2 is solid,
   * and the range 3..5 is passed to makeChildViewsGone to hide the leftover cells.
   */
  private fun setItems(items: List<SubjectMarkCellView.Item>) {
    val lastIndex = items.lastIndex

    for ((index, item) in items.withIndex()) {
      val subjectMark = getOrCreateCellView(index)
      // A reused cell may have been hidden by an earlier call with a shorter list, so it must be
      // made visible again.
      subjectMark.visibility = View.VISIBLE
      subjectMark.setItem(item)

      // The last cell gets the solid style, for example FINAL for final marks or the last term for
      // year marks.
      subjectMark.setStyle(
        if (index == lastIndex) {
          SubjectMarkCellView.Style.SOLID
        } else {
          SubjectMarkCellView.Style.OUTLINE
        }
      )
    }

    binding.markListLayout.makeChildViewsGone(
      items.size..binding.markListLayout.childCount
    )
  }


  /**
   * The cast throws ClassCastException unless the root of item_subject_mark_outline is a
   * SubjectMarkCellView.
   */
  private fun getOrCreateCellView(index: Int): SubjectMarkCellView =
    binding.markListLayout.getOrAddChildView(index) { parent ->
      layoutInflater.inflate(R.layout.item_subject_mark_outline, parent, false)
    } as SubjectMarkCellView

  /**
   * The cells follow a fixed order. YEAR, EXAM and FINAL always appear, using a dash when the mark
   * or its value is null, while REEXAM appears only when markReexam is non-null.
   */
  private fun SubjectFinalMark.convertToItems(): List<SubjectMarkCellView.Item> {
    // Capacity 4 fits the largest case, where a reexam is present. Without a reexam the list holds
    // 3 items.
    val items = ArrayList<SubjectMarkCellView.Item>(4)

    // YEAR
    items += SubjectMarkCellView.Item(
      caption = resources.getString(R.string.performance_academic_term_caption_year),
      value = yearMark?.value?.let { v ->
        resources.getString(v.getMarkShortDisplayValueResId())
      } ?: "–"
    )

    // EXAM
    items += SubjectMarkCellView.Item(
      caption = resources.getString(R.string.performance_academic_term_caption_exam),
      value = markExam?.value?.let { v ->
        resources.getString(v.getMarkShortDisplayValueResId())
      } ?: "–"
    )

    // REEXAM (опционально)
    markReexam?.let { r ->
      items += SubjectMarkCellView.Item(
        caption = resources.getString(R.string.performance_academic_term_caption_reexam),
        value = context.getString(r.value.getMarkShortDisplayValueResId())
      )
    }

    // FINAL
    items += SubjectMarkCellView.Item(
      caption = resources.getString(R.string.performance_academic_term_caption_final),
      value = finalMark?.value?.let { v ->
        resources.getString(v.getMarkShortDisplayValueResId())
      } ?: "–"
    )

    // The result has 3 or 4 items, so FINAL is always last and is the cell styled solid.
    return items
  }

  /**
   * Makes one cell per entry of academicTerms, in list order. A term with no mark or no value
   * shows a dash.
   */
  private fun SubjectYearMark.convertToItems(): List<SubjectMarkCellView.Item> =
    academicTerms.map { atWithMark ->
      val academicTerm = atWithMark.academicTerm
      val academicTermCaption = academicTerm.caption(context)

      SubjectMarkCellView.Item(
        caption = academicTermCaption,
        value = atWithMark.markAcademicTerm?.value
          ?.let { v -> resources.getString(v.getMarkShortDisplayValueResId()) }
          ?: "–"
      )
    }

  /**
   * Quarters, trimesters and semesters are captioned by position, so QUARTER at position 2 gets
   * caption_two. Positions outside 1 to 4 give an empty caption. YEAR and FINAL ignore position
   * and reuse the captions from the final-mark list.
   */
  private fun AcademicTerm.caption(context: Context): String = when (this.type) {
    AcademicTermType.QUARTER,
    AcademicTermType.TRIMESTER,
    AcademicTermType.SEMESTER -> {
      when (this.position) {
        1 -> context.getString(R.string.performance_academic_term_caption_one)
        2 -> context.getString(R.string.performance_academic_term_caption_two)
        3 -> context.getString(R.string.performance_academic_term_caption_three)
        4 -> context.getString(R.string.performance_academic_term_caption_four)
        else -> ""
      }
    }

    AcademicTermType.YEAR -> context.getString(R.string.performance_academic_term_caption_year)
    AcademicTermType.FINAL -> context.getString(R.string.performance_academic_term_caption_final)
  }
}
