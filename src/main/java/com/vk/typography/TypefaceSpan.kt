/*
 * Span that sets the paint's typeface and, if the two-argument constructor supplied one, its
 * color, and always turns on subpixel text. A null typeface leaves the paint's typeface unchanged.
 */
package com.vk.typography

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    private var color: Int? = null

    constructor(typeface: Typeface, color: Int) : this(typeface) {
        this.color = color
    }

    override fun updateDrawState(tp: TextPaint) {
        typeface?.let { tp.typeface = it }
        color?.let { tp.color = it }
        tp.flags = tp.flags or TextPaint.SUBPIXEL_TEXT_FLAG
    }

    /**
     * The measure pass repeats the draw-time changes so that layout widths match the drawn glyphs.
     */
    override fun updateMeasureState(p: TextPaint) {
        typeface?.let { p.typeface = it }
        color?.let { p.color = it }
        p.flags = p.flags or TextPaint.SUBPIXEL_TEXT_FLAG
    }

}
