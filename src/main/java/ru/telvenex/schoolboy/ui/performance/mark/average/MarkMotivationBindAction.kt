/*
 * Binds a motivation row by passing the holder's current MarkMotivationVO, together with three
 * Double values fixed at construction, to the motivation view.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemMarkMotivationBinding

internal class MarkMotivationBindAction(
    private val binding: ItemMarkMotivationBinding,
    private val holder: AdapterDelegateViewBindingViewHolder<MarkMotivationVO, ItemMarkMotivationBinding>,
    private val three: Double,
    private val four: Double,
    private val five: Double,
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        // Payloads are ignored, so every bind redraws the whole view.
        binding.markMotivationView.setMarkMotivation(holder.item, three, four, five)
    }
}
