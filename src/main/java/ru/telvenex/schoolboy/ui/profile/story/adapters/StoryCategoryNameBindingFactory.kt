/*
 * Inflates an ItemCategoryArchiveBinding for a FilterCategoryEntity tab without attaching it to
 * parent, which the RecyclerView does itself.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemCategoryArchiveBinding

internal object StoryCategoryNameBindingFactory : Function2<LayoutInflater, ViewGroup, ItemCategoryArchiveBinding> {

    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemCategoryArchiveBinding.inflate(layoutInflater, parent, false)
}
