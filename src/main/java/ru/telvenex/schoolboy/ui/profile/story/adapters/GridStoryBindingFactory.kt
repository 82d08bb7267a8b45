/*
 * Creates the grid item view binding from an inflater and parent without attaching the view to
 * parent; the parent only supplies layout params.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemStoryTitleForGridBinding

internal object GridStoryBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemStoryTitleForGridBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemStoryTitleForGridBinding {
        return ItemStoryTitleForGridBinding.inflate(layoutInflater, parent, false)
    }
}
