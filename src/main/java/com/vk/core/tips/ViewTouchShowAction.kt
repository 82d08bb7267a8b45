/*
 * When invoked, attaches a listener that reports each ACTION_DOWN on view to callback, then sets
 * the background on the anchor, marks state 1 and starts the animation. When the animation ends,
 * ToolTipShownAction forwards to TipTextWindow.onToolTipShown.
 */
package com.vk.core.tips

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

private class ViewTouchShowAction(
    private val view: View,
    private val anchor: TipAnchorView,
    private val background: WindowBackground,
    private val window: TipTextWindow,
    private val params: TipTextWindow.Params,
    private val properties: AnimationProperties,
    private val rect: RectF,
    private val callback: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        attachListeners()
    }

    /**
     * End action for the show animation; its constructor parameters shadow the outer fields with
     * the same names.
     */
    private inner class ToolTipShownAction(
        private val window: TipTextWindow,
        private val params: TipTextWindow.Params,
        private val callback: (Int) -> Unit
    ) : () -> Unit {

        override fun invoke() {
            TipTextWindow.onToolTipShown(window, params, callback)
        }
    }

    private fun attachListeners() {
        view.setOnTouchListener { _, event ->
            onTouchDismiss(
                rect,
                callback, event
            )
        }
        // The listener is set before the animation starts, so touches during the show animation
        // are already reported.
        anchor.background = background
        window.state = 1
        TipTextWindow.startViewAnimation(
            window, background, params, properties,
            ToolTipShownAction(
                window,
                params,
                callback
            )
        )
    }

    private fun onTouchDismiss(rect: RectF, dismissAction: (Int) -> Unit, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        // 1 when the touch hit the rect, 0 otherwise
        dismissAction(if (rect.contains(event.x, event.y)) 1 else 0)
        // Always false: the touch is reported but never consumed, so the view still handles it
        // normally.
        return false
    }
}
