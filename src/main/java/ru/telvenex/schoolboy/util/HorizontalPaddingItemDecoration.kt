package ru.telvenex.schoolboy.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the given left and right padding, in dp, around every item of the list.
 */
class HorizontalPaddingItemDecoration(
    private val leftPaddingDp: Int,
    private val rightPaddingDp: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val metrics = view.resources.displayMetrics
        // Offsets add up between neighbours: 8 and 8 dp at density 2.0 leave 32 px between two
        // items. Fractions are cut off.
        outRect.left = metrics.dpToPx(leftPaddingDp.toFloat()).toInt()
        outRect.right = metrics.dpToPx(rightPaddingDp.toFloat()).toInt()
    }
}
