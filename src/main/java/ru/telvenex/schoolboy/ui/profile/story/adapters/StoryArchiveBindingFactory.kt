/*
 * Inflates an ItemStoryActualBinding for a StoryArchiveEntity row without attaching it to parent,
 * leaving that to the RecyclerView.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemStoryActualBinding

internal object StoryArchiveBindingFactory : Function2<LayoutInflater, ViewGroup, ItemStoryActualBinding> {

    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemStoryActualBinding.inflate(layoutInflater, parent, false)
}
