/*
 * Yields a new zero-height RectF across the screen width, with top and bottom both at
 * Screen.height().
 */
package com.vk.core.tips

import android.graphics.RectF
import com.vk.core.util.Screen

private object ScreenRectProvider : () -> RectF {
    override fun invoke(): RectF {
        val height = Screen.height().toFloat()
        return RectF(0f, height, Screen.width().toFloat(), height)
    }
}
