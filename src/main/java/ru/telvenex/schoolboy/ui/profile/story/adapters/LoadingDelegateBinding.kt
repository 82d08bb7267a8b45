/*
 * Inflates the loading row's binding without attaching it, since the RecyclerView attaches rows
 * itself.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemLoadingBinding

internal object LoadingDelegateBinding :
    (LayoutInflater, ViewGroup) -> ItemLoadingBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemLoadingBinding {
        return ItemLoadingBinding.inflate(layoutInflater, parent, false)
    }
}
