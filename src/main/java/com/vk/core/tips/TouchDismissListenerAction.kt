/*
 * When invoked, puts a touch listener on view that reacts only to ACTION_DOWN and uses the anchor
 * rectangle to decide whether to dismiss and consume the touch.
 */
package com.vk.core.tips

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

private class TouchDismissListenerAction(
    private val view: View,
    private val anchorLocationProvider: () -> RectF,
    private val allowInside: Boolean,
    private val dismissOnTouch: Boolean,
    private val dismissAction: (Int) -> Any
) : () -> Unit {

    override fun invoke() {
        attachTouchListener()
    }

    private fun attachTouchListener() {
        view.setOnTouchListener { v, event ->
            shouldDismissOnTouch(
                anchorLocationProvider,
                allowInside,
                dismissOnTouch,
                dismissAction, v, event
            )
        }
    }

    private fun shouldDismissOnTouch(
        anchorLocationProvider: () -> RectF,
        allowInside: Boolean,
        dismissOnTouch: Boolean,
        dismissAction: (Int) -> Any, v: View?, event: MotionEvent
    ): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        // The provider is queried on each touch, so anchor movement after the listener was
        // attached is taken into account.
        val inside = anchorLocationProvider().contains(event.x, event.y)
        if (inside) {
            // A touch on the anchor with allowInside false is left unconsumed and never dismisses.
            if (!allowInside) {
                return false
            }
        }
        if (dismissOnTouch) {
            // 1 when the touch hit the anchor, 0 otherwise
            dismissAction(if (inside) 1 else 0)
        }
        // Returning true consumes the event, so touches are consumed exactly when dismissOnTouch
        // is set.
        return dismissOnTouch
    }
}
