/*
 * Binds a subject average mark row: passes the item's mark and academic term to the row's view,
 * together with the three, four and five values fixed at construction, and reports the mark on
 * click.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkBinding
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark

internal class SubjectAverageMarkBinder(
  private val viewHolder: AdapterDelegateViewBindingViewHolder<RecyclerItem.SubjectAverageMarkWrapper, ItemSubjectAverageMarkBinding>,
  private val three: Double,
  private val four: Double,
  private val five: Double,
  private val subjectAverageMarkClickListener: (mark: SubjectAverageMark) -> Unit
) : (List<Any>) -> Unit {
  override fun invoke(payload: List<Any>) {
    val item = viewHolder.item
    viewHolder.binding.subjectAverageMarkView.setSubjectAverageMark(
      item.mark,
      item.academicTerm,
      three,
      four,
      five
    )
    viewHolder.binding.subjectAverageMarkView.setOnClickListener {
      // Reads the holder's current item at click time, so a recycled row reports its present mark
      // rather than one from an earlier bind.
      subjectAverageMarkClickListener.invoke(viewHolder.item.mark)
    }
  }
}
