package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemTitleMaterialFromTeacherBinding

/**
 * Passes attachToParent false because the RecyclerView attaches the item view itself; attaching
 * here would add it twice.
 */
internal val TitleFilesOfTeacherInflater: (LayoutInflater, ViewGroup) -> ItemTitleMaterialFromTeacherBinding =
    { layoutInflater, parent -> ItemTitleMaterialFromTeacherBinding.inflate(layoutInflater, parent, false) }
