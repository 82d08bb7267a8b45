/*
 * Adapts an AnimationDrawable to ProgressDrawable: drawing, alpha, running state and start/stop
 * are forwarded, drag progress picks a frame, and the animation's invalidate and schedule requests
 * are re-sent through this drawable's callback. The animation is drawn inset from this drawable's
 * bounds, with setStyle choosing the inset.
 */
package com.vk.common.presentation.base.view.swiperefreshlayout

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import kotlin.math.abs
import kotlin.math.roundToInt

class AnimationProgressDrawable(
    val context: Context,
    val animationDrawable: AnimationDrawable,
) : ProgressDrawable(), Drawable.Callback {
    private val resources: Resources = context.resources
    /**
     * Inset starts at 4dp, truncated to pixels; at density 2.5 that is 10 px.
     */
    private var boundsInset = (4 * resources.displayMetrics.density).toInt()

    init {
        // This lets the animation's frame updates reach the host through the callback methods
        // below.
        animationDrawable.callback = this
    }

    override fun draw(canvas: Canvas) {
        animationDrawable.draw(canvas)
    }

    override fun getAlpha(): Int {
        return animationDrawable.alpha
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun invalidateDrawable(who: Drawable) {
        // Only the wrapped animation's requests are forwarded, renamed to this drawable so the
        // host recognises it.
        if (who === animationDrawable) {
            callback?.invalidateDrawable(this)
        }
    }

    override fun isRunning(): Boolean {
        return animationDrawable.isRunning
    }

    override fun onBoundsChange(bounds: Rect) {
        animationDrawable.bounds = Rect(bounds).apply {
            this.inset(boundsInset, boundsInset)
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, whenToRun: Long) {
        if (who === animationDrawable) {
            callback?.scheduleDrawable(this, what, whenToRun)
        }
    }

    override fun setAlpha(alpha: Int) {
        animationDrawable.alpha = alpha
    }

    override fun setArrowEnabled(show: Boolean) { }
    override fun setArrowScale(scale: Float) { }

    override fun setColorFilter(colorFilter: ColorFilter?) { }

    override fun setDragProgress(progress: Float) {
        // Progress 0.5 on a 9-frame animation selects frame round(0.5 × 8) = 4; abs makes negative
        // progress match positive.
        animationDrawable.selectDrawable((abs(progress) * (animationDrawable.numberOfFrames - 1)).roundToInt())
    }

    override fun setProgressRotation(rotation: Float) { }

    override fun setStartEndTrim(start: Float, end: Float) { }

    override fun setStyle(size: Int) {
        // Size 0 uses an 8dp inset; any other size uses 4dp.
        boundsInset = ((if (size == 0) 8 else 4) *
            resources.displayMetrics.density).toInt()
        val oldRect = bounds
        // With empty bounds the inset is only stored and takes effect on the next onBoundsChange.
        if (!oldRect.isEmpty) {
            // Update the animation bounds
            animationDrawable.bounds = Rect(oldRect).apply {
                this.inset(boundsInset, boundsInset)
            }
        }
    }

    override fun start() {
        animationDrawable.start()
    }

    override fun stop() {
        animationDrawable.stop()
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        if (who === animationDrawable) {
            callback?.unscheduleDrawable(this, what)
        }
    }
}
