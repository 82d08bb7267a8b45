/*
 * Binds one history mark item whenever the adapter rebinds it, ignoring the payload list and
 * reading the holder's current LessonMark, so a recycled holder always reflects its present item
 * rather than the one it was created for.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemSingleMarkBinding
import ru.telvenex.schoolboy.ui.lesson.LessonMark

internal class MarkHistoryDelegateBindAction(
    private val binding: ItemSingleMarkBinding,
    private val holder: AdapterDelegateViewBindingViewHolder<LessonMark, ItemSingleMarkBinding>,
    private val clickDetailMark: (LessonMark) -> Unit,
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        binding.singleMarkView.apply {
            // Items without a mark value show no mark and take no taps
            val mark = holder.item.value
            if (mark == null) {
                visibility = View.INVISIBLE
                // Cleared because holders are recycled, so a listener left by an earlier item
                // would stay active.
                setOnClickListener(null)
                return
            }
            visibility = View.VISIBLE
            setMark(mark)
            // Reads holder.item at tap time, so the callback gets whatever item is bound then.
            setOnClickListener { clickDetailMark(holder.item) }
        }
    }
}
