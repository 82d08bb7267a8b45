/*
 * Inflates the PollOffed button binding from an inflater and its parent, without attaching the new
 * view to the parent.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemButtonPollOffedBinding

object PollOffedInflater : (LayoutInflater, ViewGroup) -> ItemButtonPollOffedBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemButtonPollOffedBinding = ItemButtonPollOffedBinding.inflate(layoutInflater, parent, false)
}
