/*
 * Inflates the button row binding used for link items from a supplied inflater and parent.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemButtonStoryBinding

internal object LinkBinder :
    (LayoutInflater, ViewGroup) -> ItemButtonStoryBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemButtonStoryBinding {
        // False means the list attaches the row; the parent only gives layout parameters.
        return ItemButtonStoryBinding.inflate(layoutInflater, parent, false)
    }
}
