package ru.telvenex.schoolboy.ui.common.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * This is how far each item slides under the one before it. At density 2 it is 16 px.
 */
private const val OVERLAP_DP = 8f

/**
 * Pulls every item after the first back over its neighbour, so a horizontal row of marks or
 * avatars reads as a stack. Later items are drawn over earlier ones; with [earlierOnTop] the order
 * is turned round. It keeps no state of its own, so one instance may serve several lists.
 */
class OverlappingItemDecoration(
    private val earlierOnTop: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed have no adapter position, so they get no offset and their z
        // is left alone.
        if (position == RecyclerView.NO_POSITION) return
        if (position > 0) {
            val overlap = (OVERLAP_DP * view.resources.displayMetrics.density).toInt()
            // A negative inset on the start edge makes the item overlap its neighbour. In RTL the
            // start edge is the right one.
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.right = -overlap else outRect.left = -overlap
        }
        // A lower z draws below, so each later item goes under the one before it.
        view.translationZ = if (earlierOnTop) -position.toFloat() else 0f
    }
}
