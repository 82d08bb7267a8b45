// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.floating_view): called members only.
package com.vk.core.ui.floating_view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Lets a floating view be dragged away: a drag past the dismiss factor of its height swipes it
 * off, a shorter one puts it back.
 */
class FloatingViewGesturesHelper private constructor(private val builder: Builder) {

    enum class SwipeDirection { VerticalBottom }

    class Builder internal constructor() {
        internal var onSwiped: () -> Unit = {}
        internal var onTouch: () -> Unit = {}
        internal var onRelease: () -> Unit = {}
        internal var touchSlopFactor = 1f
        internal var swipeDirection = SwipeDirection.VerticalBottom
        internal var dismissFactor = 0.5f

        fun onSwiped(action: () -> Unit) = apply { onSwiped = action }

        fun onTouch(action: () -> Unit) = apply { onTouch = action }

        fun onRelease(action: () -> Unit) = apply { onRelease = action }

        fun setTouchSlopFactor(factor: Float) = apply { touchSlopFactor = factor }

        fun setSwipeDirection(direction: SwipeDirection) = apply { swipeDirection = direction }

        fun setDismissFactor(factor: Float) = apply { dismissFactor = factor }

        fun build(view: View): FloatingViewGesturesHelper = FloatingViewGesturesHelper(this).also { it.attach(view) }
    }

    private var downY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    private fun attach(view: View) {
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop * builder.touchSlopFactor
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    dragging = false
                    builder.onTouch()
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = (event.rawY - downY).coerceAtLeast(0f)
                    if (!dragging && dy > touchSlop) dragging = true
                    if (dragging) v.translationY = dy
                    dragging
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val wasDragging = dragging
                    dragging = false
                    if (wasDragging && v.translationY > v.height * builder.dismissFactor) {
                        builder.onSwiped()
                    } else {
                        v.animate().translationY(0f).start()
                        builder.onRelease()
                    }
                    wasDragging
                }
                else -> false
            }
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
