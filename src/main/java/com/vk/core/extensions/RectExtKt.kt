/*
 * Shrinks a Rect in place by each side of an Insets value.
 */
package com.vk.core.extensions

import android.graphics.Rect
import androidx.core.graphics.Insets

/**
 * Insets Rect by [insets]
 */
fun Rect.inset(insets: Insets) {
    left += insets.left
    top += insets.top
    right -= insets.right
    bottom -= insets.bottom
}
