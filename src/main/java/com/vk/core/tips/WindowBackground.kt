/*
 * Drawable for the dimmed area around a tip: it paints its whole bounds with drawPaint, then a
 * Type cuts a shape around the target rectangle by drawing clearPaint in SRC mode. The target is
 * given to the Type once, at construction, and the Type caches its size and centre. Scale starts
 * at 0 and multiplies the hole's size, and each change of scale redraws. Alpha and colour filter
 * reach only the background fill, never the hole.
 */
package com.vk.core.tips

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class WindowBackground(rect: RectF, private val background: Type) :
    Drawable() {

    abstract class Type {

        /**
         * Assigning recomputes the cached geometry through onTargetRectChanged, so draw uses the
         * latest rectangle.
         */
        internal var targetRect: RectF = RectF()
            set(value) {
                field = value
                onTargetRectChanged(value)
            }

        protected val clearPaint: Paint
        private val drawPaint: Paint
        protected var width: Float = 0f
        protected var height: Float = 0f
        protected var centerX: Float = 0f
        protected var centerY: Float = 0f

        constructor(@ColorInt clearColor: Int = Color.TRANSPARENT) {
            clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // SRC replaces the pixels under the shape with clearColor instead of blending, so the
            // default transparent colour leaves a see-through hole.
            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            clearPaint.color = clearColor
            drawPaint = Paint()
        }

        open fun draw(canvas: Canvas, bounds: Rect, scale: Float) {
            canvas.drawRect(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat(),
                drawPaint
            )
        }

        protected open fun onTargetRectChanged(targetRect: RectF) {
            width = targetRect.width()
            height = targetRect.height()
            centerX = targetRect.centerX()
            centerY = targetRect.centerY()
        }

        fun setAlpha(alpha: Int) {
            drawPaint.alpha = alpha
        }

        fun setColorFilter(colorFilter: ColorFilter?) {
            drawPaint.colorFilter = colorFilter
        }
    }

    class TypeRect(
        private val cornerRadius: Float,
        @ColorInt clearColor: Int = Color.TRANSPARENT
    ) : Type(clearColor) {

        override fun draw(canvas: Canvas, bounds: Rect, scale: Float) {
            super.draw(canvas, bounds, scale)
            val scaledWidth = width * scale
            val scaledHeight = height * scale
            val scaledRadius = cornerRadius * scale
            // Example: target (100,200)-(300,260) at scale 0.5 gives width 100, height 30 and
            // centre (200,230), so the hole spans 150..250 by 215..245.
            val left: Float = centerX - scaledWidth / 2
            val top: Float = centerY - scaledHeight / 2
            canvas.drawRoundRect(
                left, top, left + scaledWidth, top + scaledHeight,
                scaledRadius, scaledRadius, clearPaint
            )
        }
    }

    class TypeCircle(@ColorInt clearColor: Int = Color.TRANSPARENT) :
        Type(clearColor) {

        private var radius: Float = 0f

        override fun draw(canvas: Canvas, bounds: Rect, scale: Float) {
            super.draw(canvas, bounds, scale)
            canvas.drawCircle(centerX, centerY, radius * scale, clearPaint)
        }

        override fun onTargetRectChanged(targetRect: RectF) {
            super.onTargetRectChanged(targetRect)
            // Radius is half the target's height, whatever its width; height 60 at scale 0.5 draws
            // radius 15.
            radius = targetRect.height() / 2
        }
    }

    class TypeNone : Type() {
        /**
         * Draws nothing at all, not even the background fill.
         */
        override fun draw(canvas: Canvas, bounds: Rect, scale: Float) {
        }
    }

    var scale: Float = 0f
        set(value) {
            // invalidateSelf asks for a redraw, so animating scale grows or shrinks the hole.
            field = value
            invalidateSelf()
        }

    init {
        background.targetRect = rect
    }

    override fun draw(canvas: Canvas) {
        background.draw(canvas, bounds, scale)
    }

    override fun setAlpha(alpha: Int) {
        background.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        background.setColorFilter(colorFilter)
    }

    override fun getOpacity(): Int {
        // Always reported as transparent, whatever the paints hold.
        return PixelFormat.TRANSPARENT
    }
}
