/*
 * Shows a detail screen for one subject's marks. The mark values arrive as integer fragment
 * arguments and become MarkLesson items when the view is created. A delegation adapter then shows
 * an average item, mark statistics and a count. The list property reads the arguments,
 * onViewCreated converts them into the shared marks list, and the toolbar is titled with the
 * subject. With no marks, an empty-content view is shown instead.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import java.time.LocalDate
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentAveragePerformanceBinding
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.util.argument

class AverageFragment : Fragment(R.layout.fragment_average_performance) {
  private val subject by argument<String?>("SUBJECT_KEY")
  private val size by argument<Int?>("count")
  private val averageMark by argument<RecyclerItem.AverageMarkWrapperDetail>("averageMark")
  /**
   * Public; refilled from the arguments each time the view is created.
   */
  var marks = mutableListOf<MarkLesson>()

  private val adapter = ListDelegationAdapter(
    markStatisticsDelegateWithRecyclerItem(),
    markAverage(forDetailAverage = true),
    countOfMarks()
  )

  private val binding by viewBinding(FragmentAveragePerformanceBinding::bind)

  // Mark values are stored in the arguments under the keys "0".."size"
  private val list: List<Int?>
    get() {
      return if (size != null) {
        val values = arrayListOf<Int?>()
        // The range is inclusive, so size = 3 reads keys "0" to "3", four values. A missing key
        // gives 0 from getInt, which later becomes a DASH mark. Null arguments give null, which
        // adds nothing.
        for (index in 0..size!!) {
          values.add(arguments?.getInt(index.toString()))
        }
        values.toList()
      } else emptyList()
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initToolbar()
    binding.performanceRecyclerView.adapter = adapter
    val initialBottomPadding = binding.performanceRecyclerView
    initialBottomPadding.applySystemWindowInsetsToPadding(bottom = true)
    // Cleared first because the view can be created again for the same fragment instance, and the
    // marks would otherwise be appended twice.
    marks.clear()
    list.forEach {num ->
      when(num) {
        1 -> marks.add(MarkLesson(MarkLessonValue.AWFUL, "оценка кол", LocalDate.MIN))
        2 -> marks.add(MarkLesson(MarkLessonValue.BAD, "оценка кол", LocalDate.MIN))
        3 -> marks.add(MarkLesson(MarkLessonValue.AVERAGE, "оценка кол", LocalDate.MIN))
        4 -> marks.add(MarkLesson(MarkLessonValue.GOOD, "оценка кол", LocalDate.MIN))
        5 -> marks.add(MarkLesson(MarkLessonValue.EXCELLENT, "оценка кол", LocalDate.MIN))
        0 -> marks.add(MarkLesson(MarkLessonValue.DASH, "оценка кол", LocalDate.MIN))
      }
    }
    // Rows go in the order average, statistics, count, and size is passed as is, even when null.
    if (marks.isNotEmpty()) adapter.swapItems(listOf(averageMark, MarkStatisticsVO(marks),
      RecyclerItem.AverageMarkCount(size)))
    else binding.emptyContentScrollView.visibility = View.VISIBLE
  }

  private fun initToolbar() {
    val appToolbarBar = binding.appToolbarBar
    appToolbarBar.increaseHeightBySystemTopInset(binding.coordinator)

    with(binding.toolbar) {
      title = subject
      setNavigationIcon(R.drawable.ic_arrow_back)
      setNavigationOnClickListener { activity?.onBackPressed() }
    }
  }
}
