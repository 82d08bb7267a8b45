/*
 * Rounded-card decoration that lets a callback skip item offsets per view and never fills the top
 * padding.
 */
package com.vk.lists.decoration

import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.vk.lists.BlockTypeProvider

class ProfileRoundedCardItemDecoration(
    cornerRadius: Float,
    gap: Int,
    blockTypeProvider: BlockTypeProvider,
    private val useItemOffset: (view: View, parent: RecyclerView) -> Boolean
) : RoundedCardItemDecoration(cornerRadius, gap, blockTypeProvider) {

    override fun RecyclerView.getDecoratedBounds(child: View, rectF: RectF, position: Int?) {
        getDecoratedBoundsWithMargins(child, tempRect)
        rectF.set(tempRect)
        // Only onDraw passes a position. For item 0 the top moves down by paddingTop plus
        // translationY, while the bottom ignores translationY.
        if (position != null && position == 0) {
            val offset = child.translationY + paddingTop
            rectF.left += child.translationX
            rectF.right += child.translationX
            rectF.top += offset
        } else {
            rectF.offset(child.translationX, child.translationY)
        }
        tempRect.setEmpty()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // When useItemOffset returns false, no gap is reserved under this view.
        if (useItemOffset(view, parent)) {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    /**
     * Turns off the top-padding fill in onDrawOver, whatever setShouldDrawTopPadding was given.
     */
    override fun shouldDrawTopPadding(): Boolean = false
}
