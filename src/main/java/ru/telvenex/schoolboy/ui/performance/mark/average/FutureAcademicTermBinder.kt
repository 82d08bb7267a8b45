/*
 * Fills the empty-state row for an academic term that has not started: the title depends on the
 * term's type and the subtitle is a fixed hint.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkEmptyBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTermType

internal object FutureAcademicTermBinder :
    (AdapterDelegateViewBindingViewHolder<RecyclerItem.FutureAcademicTerm, ItemSubjectAverageMarkEmptyBinding>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<RecyclerItem.FutureAcademicTerm, ItemSubjectAverageMarkEmptyBinding>) {
        // The registered block reruns on each bind, so a recycled row always reflects its current
        // item.
        holder.bind {
            holder.binding.emptyContentView.setTitleText(
                when (holder.item.academicTerm.type) {
                    AcademicTermType.QUARTER -> holder.getString(R.string.performance_quarter_not_started)
                    AcademicTermType.TRIMESTER -> holder.getString(R.string.performance_trimester_not_started)
                    AcademicTermType.SEMESTER -> holder.getString(R.string.performance_semester_not_started)
                    else -> ""
                }
            )
            holder.binding.emptyContentView.setSubtitleText(
                holder.context.getString(R.string.performance_empty_content_hint)
            )
        }
    }
}
