/*
 * Hands back the captured RectF itself, the same object each call.
 */
package com.vk.core.tips

import android.graphics.RectF

private class FixedRectProvider(private val rect: RectF) : () -> RectF {
    override fun invoke(): RectF {
        return rect
    }
}
