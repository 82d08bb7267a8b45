/*
 * Rect supplier that returns the same RectF instance on every call.
 */
package com.vk.core.tips

import android.graphics.RectF

private class FixedRectGetter(private val rect: RectF) : () -> RectF {
    override fun invoke(): RectF {
        return rect
    }
}
