/*
 * Names the view holder for study-materials heading rows, and the update lambda runs the binder
 * whenever the RecyclerView binds such a row.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemTitleStudyMaterialsBinding

internal typealias TitleStudyMaterialsHolder = AdapterDelegateViewBindingViewHolder<TitleStudyMaterials, ItemTitleStudyMaterialsBinding>

// Registers the bind block on the view holder.
internal val TitleStudyMaterialsUpdate = { holder: TitleStudyMaterialsHolder ->
    holder.bind { holder.TitleStudyMaterialsBinder(it) }
}
