/*
 * Holder setup for the loading row, which reads no item data and sets no listeners, so the row
 * shows only its inflated layout.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemLoadingBinding
import ru.telvenex.schoolboy.ui.homework.LoadingVO

internal object LoadingDelegateHolderAction :
    (AdapterDelegateViewBindingViewHolder<LoadingVO, ItemLoadingBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<LoadingVO, ItemLoadingBinding>) {
        // The loading item has nothing to bind.
    }
}
