/*
 * Inflates the favorite story item binding from an inflater and its parent, leaving the new view
 * unattached so the caller can add it.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemFavoriteStoryBinding

object FavoriteStoryBindingInflater : (LayoutInflater, ViewGroup) -> ItemFavoriteStoryBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemFavoriteStoryBinding = ItemFavoriteStoryBinding.inflate(layoutInflater, parent, false)
}
