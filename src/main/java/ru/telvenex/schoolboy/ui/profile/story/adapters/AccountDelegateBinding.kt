/*
 * Inflates the account row's view binding for the adapter delegate.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemAccountViewBinding

internal object AccountDelegateBinding :
    (LayoutInflater, ViewGroup) -> ItemAccountViewBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemAccountViewBinding {
        // False leaves attaching to the RecyclerView, while the parent still supplies layout
        // params.
        return ItemAccountViewBinding.inflate(layoutInflater, parent, false)
    }
}
