/*
 * Paints the page background over the RecyclerView's left and right padding strips while the list
 * shows nothing: the empty view is visible, the progress view is visible, or no children exist.
 * The color is resolved from the theme attribute at creation and again on each changeTheme call.
 * One Rect is reused for both strips.
 */
package com.vk.lists.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import com.vk.core.ui.themes.Themable
import com.vk.lists.R
import com.vk.lists.RecyclerPaginatedView
import com.vk.palette.VkThemeHelperBase

class RecyclerPaginatedTabletDecoration : RecyclerPaginatedView.Decoration, Themable {

    private val paint = Paint()

    private val rect = Rect()

    init {
        paint.color = resolveBackgroundColor()
    }

    private fun resolveBackgroundColor() =
        VkThemeHelperBase.resolveColor(R.attr.vk_background_page)

    override fun changeTheme() {
        paint.color = VkThemeHelperBase.resolveColor(R.attr.vk_background_page)
    }

    override fun onDispatchDrawOver(canvas: Canvas, parent: RecyclerPaginatedView) {
        val emptyView = parent.getEmptyView()
        val progressView = parent.getProgressView()
        val recyclerView = parent.getRecyclerView()
        // A null progress view counts as not visible.
        if (emptyView.visibility == View.VISIBLE ||
            progressView != null && progressView.visibility == View.VISIBLE ||
            recyclerView.childCount == 0
        ) {
            // fill background under the paddings
            val paddingLeft = recyclerView.paddingLeft
            if (paddingLeft > 0) {
                rect.set(0, 0, paddingLeft, parent.height)
                canvas.drawRect(rect, paint)
            }
            val paddingRight = recyclerView.paddingRight
            if (paddingRight > 0) {
                // The right strip runs from width minus paddingRight to the full width. For
                // example, width 1000 with padding 80 gives 920..1000.
                rect.set(parent.width - paddingRight, 0, parent.width, parent.height)
                canvas.drawRect(rect, paint)
            }
        }
    }
}
