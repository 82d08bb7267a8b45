/*
 * Creates the view binding for a description text item from an inflater and a parent.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemTextStoryDescriptionBinding

internal object DescriptionTextBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemTextStoryDescriptionBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemTextStoryDescriptionBinding {
        // Passing false keeps the new view out of parent; the parent only supplies layout params.
        return ItemTextStoryDescriptionBinding.inflate(layoutInflater, parent, false)
    }
}
