/*
 * Shows the study-materials heading and its count, and hides the count when there are no
 * materials.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.View

internal val TitleStudyMaterialsBinder: TitleStudyMaterialsHolder.(List<Any>) -> Unit = {
    binding.studyMaterialsCountTextView.apply {
        text = item.countMaterials.toString()
        // For example, 0 gives GONE, and 2 shows "2".
        visibility = if (item.countMaterials == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
    binding.studyMaterialsTitleTextView.apply {
        visibility = View.VISIBLE
    }
}
