/*
 * A clickable span that draws its text and background colors from a pressed flag, which the touch
 * handler sets. Subclasses supply onClick.
 */
package com.vk.auth.utils.spannables

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class TouchableSpan(
    private val textColor: Int,
    private val pressedTextColor: Int,
    private val pressedBackgroundColor: Int,
    private val defaultBackgroundColor: Int = Color.TRANSPARENT
) : ClickableSpan() {

    private var pressed: Boolean = false

    fun setPressed(isPressed: Boolean) {
        pressed = isPressed
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The flag is read only when the text is redrawn, so setPressed alone does not change the
        // look.
        ds.color = if (this.pressed) pressedTextColor else textColor
        ds.bgColor = if (this.pressed) pressedBackgroundColor else defaultBackgroundColor
    }
}
