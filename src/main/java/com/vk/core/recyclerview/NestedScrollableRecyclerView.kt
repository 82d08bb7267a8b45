/*
 * Keeps drags along a nested list's own axis from being taken by a scrolling parent until the list
 * reaches an edge. Only a LinearLayoutManager's orientation and scroll extents are consulted; with
 * any other manager or none, a down event lets the parent intercept and every move blocks it. The
 * previous touch point is stored after each event so each move is compared with the one before,
 * and up or cancel release the parent.
 */
package com.vk.core.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NestedScrollableRecyclerView : RecyclerView {
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            // Blocks the parent when the content is at least as long as the view, e.g. range 1000,
            // height 400, offset 600 gives 600 <= 600; content shorter than the view makes the
            // right side negative, so the parent may intercept.
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(
                    layoutManager.let { lm ->
                        if (lm is LinearLayoutManager) {
                            lm.orientation == RecyclerView.VERTICAL && computeVerticalScrollOffset() <= computeVerticalScrollRange() - height ||
                                    lm.orientation == RecyclerView.HORIZONTAL && computeHorizontalScrollOffset() <= computeHorizontalScrollRange() - width
                        } else {
                            false
                        }
                    }
                )
            }
            MotionEvent.ACTION_MOVE -> {
                val x = e.x
                val y = e.y

                // The parent may intercept when motion is mostly across the axis, e.g. a vertical
                // list with dx 30 and dy 10 gives 15 > 10, or when dragging past the top or bottom
                // edge.
                parent.requestDisallowInterceptTouchEvent(
                    !(layoutManager.let { lm ->
                        if (lm is LinearLayoutManager) {
                            lm.orientation == RecyclerView.VERTICAL && (Math.abs(lastTouchX - x) / 2 > Math.abs(lastTouchY - y) || (y > lastTouchY && computeVerticalScrollOffset() == 0 || lastTouchY > y && computeVerticalScrollOffset() >= computeVerticalScrollRange() - height)) ||
                                    lm.orientation == RecyclerView.HORIZONTAL && (Math.abs(lastTouchY - y) / 2 > Math.abs(lastTouchX - x) || (x > lastTouchX && computeHorizontalScrollOffset() == 0 || lastTouchX > x && computeHorizontalScrollOffset() >= computeHorizontalScrollRange() - width))
                        } else {
                            false
                        }
                    })
                )

            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        lastTouchX = e.x
        lastTouchY = e.y
        return super.onInterceptTouchEvent(e)
    }
}
