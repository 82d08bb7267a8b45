/*
 * Binds a history title row: on every bind, ignoring payloads, it copies the title of the holder's
 * current TitleVO into the title text view.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemHistoryTitleBinding

internal class MarkHistoryTitleBindAction(
    private val binding: ItemHistoryTitleBinding,
    private val holder: AdapterDelegateViewBindingViewHolder<TitleVO, ItemHistoryTitleBinding>,
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        binding.titleTextView.text = holder.item.title
    }
}
