/*
 * Inflates the archive story category item binding from an inflater and a parent, without
 * attaching the view, so the caller can add it itself.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemArchiveStoryCategoryBinding

object CategoryBindingInflater : (LayoutInflater, ViewGroup) -> ItemArchiveStoryCategoryBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemArchiveStoryCategoryBinding =
        ItemArchiveStoryCategoryBinding.inflate(layoutInflater, parent, false)
}
