/*
 * Inflates the empty-state binding used for future-term rows, given an inflater and the list
 * parent.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemSubjectAverageMarkEmptyBinding

internal object FutureAcademicTermBinding :
    (LayoutInflater, ViewGroup) -> ItemSubjectAverageMarkEmptyBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSubjectAverageMarkEmptyBinding {
        // attachToParent is false because RecyclerView adds the view itself, and the parent only
        // supplies its layout params.
        val binding: ItemSubjectAverageMarkEmptyBinding = ItemSubjectAverageMarkEmptyBinding.inflate(layoutInflater, parent, false)
        return binding
    }
}
