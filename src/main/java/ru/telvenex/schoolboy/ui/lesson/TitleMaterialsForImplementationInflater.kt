/*
 * Builds the view binding for one materials heading row from the list's parent view.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemTitleMaterialsForImplementationBinding

/**
 * Passing false leaves attaching the new row to the RecyclerView itself.
 */
internal val TitleMaterialsForImplementationInflater: (LayoutInflater, ViewGroup) -> ItemTitleMaterialsForImplementationBinding =
    { layoutInflater, parent -> ItemTitleMaterialsForImplementationBinding.inflate(layoutInflater, parent, false) }
