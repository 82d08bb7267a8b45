/*
 * Names the view holder type for teacher-files heading rows and hooks their binder into every bind
 * pass.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemTitleMaterialFromTeacherBinding

/**
 * Pairs the heading item type with its generated view binding class.
 */
internal typealias TitleFilesOfTeacherHolder = AdapterDelegateViewBindingViewHolder<TitleFilesOfTeacher, ItemTitleMaterialFromTeacherBinding>

// Registers the bind block on the view holder.
internal val TitleFilesOfTeacherUpdate = { holder: TitleFilesOfTeacherHolder ->
    holder.bind { holder.TitleFilesOfTeacherBinder(it) }
}
