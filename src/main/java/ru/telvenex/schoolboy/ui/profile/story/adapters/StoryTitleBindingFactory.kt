/*
 * Creates the story title item binding from an inflater and parent; false keeps the view out of
 * parent, which only supplies layout params.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemStoryTitleBinding

internal object StoryTitleBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemStoryTitleBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemStoryTitleBinding {
        return ItemStoryTitleBinding.inflate(layoutInflater, parent, false)
    }
}
