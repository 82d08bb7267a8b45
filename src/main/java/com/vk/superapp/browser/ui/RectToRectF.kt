/*
 * Supplier that builds a new float RectF copy of the captured Rect on each call.
 */
package com.vk.superapp.browser.ui

import android.graphics.Rect
import android.graphics.RectF

private class RectToRectF(private val rect: Rect) : () -> RectF {
    override fun invoke() = RectF(rect)
}
