/*
 * Registers a SameRateAvatarBinder as the bind block of each avatar holder, so the avatar is
 * redrawn on every bind of that holder.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemPersonSameRateBinding

private object SameRateBindFunction: (AdapterDelegateViewBindingViewHolder<String, ItemPersonSameRateBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<String, ItemPersonSameRateBinding>) {
        holder.bind(SameRateAvatarBinder(holder))
    }
}
