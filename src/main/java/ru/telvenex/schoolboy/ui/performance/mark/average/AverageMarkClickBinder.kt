/*
 * Fills an average-mark row from its bound item and wires its click handler, as the bind step an
 * adapter delegate runs. forDetailAverage picks a detailed look with a grey rounded background and
 * margins, or a compact one. Both looks pass the same current and previous mark data.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemAverageMarkBinding

internal class AverageMarkClickBinder(
    private val forDetailAverage : Boolean,
    private val holder: AdapterDelegateViewBindingViewHolder<RecyclerItem.AverageMarkWrapperDetail, ItemAverageMarkBinding>,
    private val subjectAverageMarkClickListener : ((RecyclerItem.AverageMarkWrapperDetail)->Unit)?
)
    : (@JvmSuppressWildcards List<Any>) -> @JvmSuppressWildcards Unit
{

    // Payloads are ignored, so every bind, partial or full, redraws the whole row.
    override fun invoke(@Suppress("UNUSED_PARAMETER") notConsumed: @JvmSuppressWildcards List<Any>) {
        if (forDetailAverage) {
            holder.binding.subjectAverageMarkView.setBackgroundResource(R.drawable.bg_grey_rounded)
            holder.binding.subjectAverageMarkView.setAverageMark(
                subjectAverage = holder.item.mark,
                academicTerm = holder.item.academicTerm,
                detailedView = true,
                previousSubjectAverage = holder.item.previousAverageMark,
                previouslyAcademicTermsTitle = holder.item.previouslyAcademicTermsTitle
            )
            // Margins are set only in the detailed branch.
            setMargins(holder.binding.subjectAverageMarkView, 32, 16, 32, 16)
        } else {
            holder.binding.subjectAverageMarkView.setAverageMark(
                subjectAverage = holder.item.mark,
                academicTerm = holder.item.academicTerm,
                detailedView = false,
                previousSubjectAverage = holder.item.previousAverageMark,
                previouslyAcademicTermsTitle = holder.item.previouslyAcademicTermsTitle
            )

        }
        // holder.item is read at click time, not bind time, so a recycled row reports the item it
        // currently shows. With a null listener, a click does nothing.
        holder.binding.subjectAverageMarkView.setOnClickListener {
            subjectAverageMarkClickListener?.invoke(holder.item)
        }
    }

}
