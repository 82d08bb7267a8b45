/*
 * Returns one reused RectF holding the provided anchor bounds, widened vertically by margin and,
 * if expand is set, horizontally by the window's anchorMargin.
 */
package com.vk.core.tips

import android.graphics.RectF

private class AnchorRectExpander(
    private val anchorProvider: () -> RectF,
    private val rect: RectF,
    private val margin: Int,
    private val expand: Boolean,
    private val window: TipTextWindow
) : () -> RectF {
    override fun invoke(): RectF {
        anchorProvider().let {
            rect.left = it.left
            rect.right = it.right
            // Example: anchor top 100, bottom 140 with margin 8 gives 92 to 148.
            rect.top = it.top - margin.toFloat()
            rect.bottom = it.bottom + margin.toFloat()
        }
        if (expand) {
            rect.left -= window.anchorSettings.anchorMargin
            rect.right += window.anchorSettings.anchorMargin
        }
        return rect
    }
}
