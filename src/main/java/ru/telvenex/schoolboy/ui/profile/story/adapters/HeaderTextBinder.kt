/*
 * Inflates the text story header row binding from a supplied inflater and parent view.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemTextStoryHeaderBinding

internal object HeaderTextBinder :
    (LayoutInflater, ViewGroup) -> ItemTextStoryHeaderBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemTextStoryHeaderBinding {
        // False leaves attaching to the list; the parent only supplies layout parameters.
        return ItemTextStoryHeaderBinding.inflate(layoutInflater, parent, false)
    }
}
