/*
 * Gives touch feedback for TouchableSpan regions inside a TextView. On ACTION_DOWN it finds the
 * span under the finger, marks it pressed and selects its text range. Moving off that span cancels
 * the press. Any other action clears the press and selection, and hands the event to
 * LinkMovementMethod, which runs the click. pressedSpan carries state between the events of one
 * gesture.
 */
package com.vk.auth.utils.spannables

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovementMethod : LinkMovementMethod() {

    /**
     * The span pressed by the current gesture, or null when the gesture did not start on a span or
     * has already left it.
     */
    private var pressedSpan: TouchableSpan? = null

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val span = getPressedSpan(textView, spannable, event)
                pressedSpan = span
                pressedSpan?.let {
                    it.setPressed(true)
                    Selection.setSelection(spannable, spannable.getSpanStart(it), spannable.getSpanEnd(it))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val span = getPressedSpan(textView, spannable, event)
                // Spans are compared by reference, so moving within the same span keeps it
                // pressed. Once cleared, moving back does not press it again until a new
                // ACTION_DOWN.
                if (pressedSpan != null && span != pressedSpan) {
                    pressedSpan?.setPressed(false)
                    pressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
            else -> {
                pressedSpan?.setPressed(false)
                // Covers ACTION_UP and ACTION_CANCEL. Unpressing happens before super, and the
                // selection is removed only after super has handled the event.
                super.onTouchEvent(textView, spannable, event)
                pressedSpan = null
                Selection.removeSelection(spannable)
            }
        }
        // Every event is reported as handled, whether or not it touched a span.
        return true
    }

    private fun getPressedSpan(textView: TextView, spannable: Spannable, event: MotionEvent): TouchableSpan? {
        // Converts view coordinates into layout coordinates. For example, x=50,
        // totalPaddingLeft=16 and scrollX=0 gives 34.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY

        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        // The zero-length range returns spans that cover the offset. The first match is used if
        // spans overlap, and null is returned if there is none.
        val spans = spannable.getSpans(off, off, TouchableSpan::class.java)
        return spans.firstOrNull()
    }
}
