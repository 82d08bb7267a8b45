/*
 * Inflates the error row's binding without attaching it, since the RecyclerView attaches rows
 * itself.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemErrorBinding

internal object ErrorDelegateBinding :
    (LayoutInflater, ViewGroup) -> ItemErrorBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemErrorBinding {
        return ItemErrorBinding.inflate(layoutInflater, parent, false)
    }
}
