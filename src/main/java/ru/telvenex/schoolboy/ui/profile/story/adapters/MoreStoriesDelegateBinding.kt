/*
 * Inflates the "more stories" row's binding without attaching it, since the RecyclerView attaches
 * rows itself.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemMoreStoryBinding

internal object MoreStoriesDelegateBinding :
    (LayoutInflater, ViewGroup) -> ItemMoreStoryBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemMoreStoryBinding {
        return ItemMoreStoryBinding.inflate(layoutInflater, parent, false)
    }
}
