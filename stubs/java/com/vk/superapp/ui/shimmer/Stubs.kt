// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.ui.shimmer): called members only.
package com.vk.superapp.ui.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** How a loading placeholder shimmers: its colors, alpha and tilt. */
class Shimmer private constructor(
    val autoStart: Boolean,
    val tilt: Float,
    val baseColor: Int,
    val highlightColor: Int,
    val baseAlpha: Float,
) {
    class ColorHighlightBuilder {
        private var autoStart = true
        private var tilt = 0f
        private var baseColor = 0
        private var highlightColor = 0
        private var baseAlpha = 1f

        fun setAutoStart(autoStart: Boolean) = apply { this.autoStart = autoStart }

        fun setTilt(tilt: Float) = apply { this.tilt = tilt }

        fun setBaseColor(color: Int) = apply { baseColor = color }

        fun setHighlightColor(color: Int) = apply { highlightColor = color }

        fun setBaseAlpha(alpha: Float) = apply { baseAlpha = alpha }

        fun build() = Shimmer(autoStart, tilt, baseColor, highlightColor, baseAlpha)
    }
}

/** A placeholder that pulses between the shimmer's base and highlight colors while started. */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var shimmer: Shimmer? = null
    private var animator: ValueAnimator? = null

    fun setShimmer(shimmer: Shimmer) {
        this.shimmer = shimmer
        setBackgroundColor(shimmer.baseColor)
        alpha = shimmer.baseAlpha
        if (shimmer.autoStart) startShimmer()
    }

    fun startShimmer() {
        val s = shimmer ?: return
        stopShimmer()
        animator = ValueAnimator.ofArgb(s.baseColor, s.highlightColor).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
            start()
        }
    }

    fun stopShimmer() {
        animator?.cancel()
        animator = null
    }
}
