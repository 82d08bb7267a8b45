/*
 * Inflates the study-materials heading binding without attaching it to the parent.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemTitleStudyMaterialsBinding

/**
 * The RecyclerView attaches the returned root view itself.
 */
internal val TitleStudyMaterialsInflater: (LayoutInflater, ViewGroup) -> ItemTitleStudyMaterialsBinding =
    { layoutInflater, parent -> ItemTitleStudyMaterialsBinding.inflate(layoutInflater, parent, false) }
