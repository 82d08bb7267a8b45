/*
 * Names the view holder for materials heading rows, and the update lambda attaches the binder so
 * each bind fills the row from its item.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemTitleMaterialsForImplementationBinding

/**
 * Ties the item type to its generated binding.
 */
internal typealias TitleMaterialsForImplementationHolder = AdapterDelegateViewBindingViewHolder<TitleMaterialsForImplementation, ItemTitleMaterialsForImplementationBinding>

// Registers the bind block on the view holder.
internal val TitleMaterialsForImplementationUpdate = { holder: TitleMaterialsForImplementationHolder ->
    holder.bind { holder.TitleMaterialsForImplementationBinder(it) }
}
