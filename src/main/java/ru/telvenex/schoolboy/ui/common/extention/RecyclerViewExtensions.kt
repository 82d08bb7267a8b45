/*
 * Adds dividers, and a scroll to a position, to a RecyclerView. The plain divider uses the
 * library's decoration, which lays out its divider after each item. The notification and estimate
 * dividers both use the private `BetweenRowsDivider` and differ only in the rule deciding which
 * adapter positions get one. That decoration asks the same question in `getItemOffsets` and in
 * `onDraw`, so the space it reserves and the lines it paints stay matched.
 */
package ru.telvenex.schoolboy.ui.common.extention

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.ListDelegationAdapterWithStickyHeaders

/**
 * Adds a divider of the given drawable between the items of a list laid out in [orientation].
 */
fun RecyclerView.addDivider(orientation: Int, @DrawableRes drawableResId: Int) {
    addItemDecoration(
        DividerItemDecoration(context, orientation).apply {
            // If the drawable cannot be loaded, the decoration keeps its default drawable rather
            // than getting none.
            ContextCompat.getDrawable(context, drawableResId)?.let { setDrawable(it) }
        }
    )
}

@JvmName("addDividerTo")
fun addDivider(recyclerView: RecyclerView, orientation: Int, @DrawableRes drawableResId: Int) =
    recyclerView.addDivider(orientation, drawableResId)

/**
 * A divider between neighbouring rows only: none after the last row.
 */
fun RecyclerView.addNotificationDivider(orientation: Int, @DrawableRes drawableResId: Int) {
    // Without a drawable, no decoration is added at all.
    val drawable = ContextCompat.getDrawable(context, drawableResId) ?: return
    // With 5 rows, positions 0 to 3 pass `position < 4` and get a divider; row 4 does not.
    addItemDecoration(BetweenRowsDivider(drawable, orientation) { _, position, count -> position < count - 1 })
}

/**
 * A divider between two estimate rows only: none next to a sticky date header, none after the last
 * row.
 */
fun RecyclerView.addEstimateDivider(orientation: Int, @DrawableRes drawableResId: Int) {
    val drawable = ContextCompat.getDrawable(context, drawableResId) ?: return
    addItemDecoration(BetweenRowsDivider(drawable, orientation) { parent, position, count ->
        val adapter = parent.adapter as? ListDelegationAdapterWithStickyHeaders<*>
        // With an adapter of another type, the cast gives null, both header checks pass, and only
        // the last-row rule is left.
        position < count - 1 &&
            adapter?.isStickyHeader(position) != true &&
            adapter?.isStickyHeader(position + 1) != true
    })
}

/**
 * Scrolls with [smoothScroller] until the item at [position] is on screen.
 */
fun RecyclerView.makeItemVisibleOnScreen(position: Int, smoothScroller: RecyclerView.SmoothScroller) {
    smoothScroller.targetPosition = position
    // Without a layout manager, nothing scrolls.
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Draws [drawable] after each row for which [hasDivider] holds (parent, adapter position, count).
 */
private class BetweenRowsDivider(
    private val drawable: Drawable,
    private val orientation: Int,
    private val hasDivider: (RecyclerView, Int, Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * One rectangle reused on every draw, filled afresh for each child.
     */
    private val bounds = Rect()

    private fun dividerAfter(parent: RecyclerView, view: View): Boolean {
        // A view that is being removed has no adapter position and gets no divider.
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the count is 0, so no position can pass a `position < count - 1` rule.
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && hasDivider(parent, position, count)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The same check as in `onDraw`, so space is reserved only where a line is painted.
        if (!dividerAfter(parent, view)) return
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = drawable.intrinsicHeight
        } else {
            outRect.right = drawable.intrinsicWidth
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!dividerAfter(parent, child)) continue
            // These bounds include the offset set above, so their bottom edge is the bottom of the
            // reserved strip.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation lets the divider follow a row while it animates.
                val bottom = bounds.bottom + child.translationY.toInt()
                // The line spans the width between the parent's paddings and fills the last
                // intrinsicHeight pixels of the row's bounds.
                drawable.setBounds(parent.paddingLeft, bottom - drawable.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + child.translationX.toInt()
                drawable.setBounds(right - drawable.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }
}
