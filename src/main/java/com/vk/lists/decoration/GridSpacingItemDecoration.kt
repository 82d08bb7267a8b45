/*
 * Adds spacing around grid cells and rounds the requested space up to a multiple of three, so it
 * splits evenly into thirds. The column comes from the adapter position modulo columnCount. The
 * horizontal offsets are chosen so that every column gives up the same total width.
 */
package com.vk.lists.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val columnCount: Int, preferredSpace: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    private val spacing: Int

    init {
        // Rounds up to the next multiple of 3. For example, 10 gives 10 % 3 = 1 and becomes 10 + 2
        // = 12.
        spacing = if (preferredSpace % 3 != 0) {
            preferredSpace + (3 - preferredSpace % 3)
        } else {
            preferredSpace
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position

        // With edges and spacing 12, the first column gets left 12 and right 4, the last gets
        // right 12 and left 4, and middle columns get 8 and 8. Each column loses 16 in total.
        if (includeEdge) {
            val column = position % columnCount
            when (column) {
                0 -> {
                    outRect.left = spacing
                    outRect.right = spacing / 3
                }
                columnCount - 1 -> {
                    outRect.right = spacing
                    outRect.left = spacing / 3
                }
                else -> {
                    outRect.right = spacing * 2 / 3
                    outRect.left = spacing * 2 / 3
                }
            }

            if (position < columnCount) {
                outRect.top = spacing
            }

            outRect.bottom = spacing // item bottom
        } else {
            // Without edges the outer sides stay 0, and every column loses 2/3 of spacing (8 of
            // 12). A single column gets no horizontal offset.
            if (columnCount != 1) {
                when (position % columnCount) {
                    0 -> outRect.right = spacing * 2 / 3
                    columnCount - 1 -> outRect.left = spacing * 2 / 3
                    else -> {
                        outRect.right = spacing / 3
                        outRect.left = spacing / 3
                    }
                }
            }

            // Rows after the first get space above them.
            if (position >= columnCount) {
                outRect.top = spacing
            }
        }
    }
}
