// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.ui.shimmer): called members only.
package com.vk.superapp.ui.shimmer

import android.animation.TimeInterpolator

/**
 * Shimmer settings: a highlight that runs over a base color. Built on the Facebook shimmer
 * library's settings, with the interpolator that the highlight moves by kept beside them.
 */
class Shimmer private constructor(
    val settings: com.facebook.shimmer.Shimmer,
    val interpolator: TimeInterpolator?,
) {
    class ColorHighlightBuilder {
        private val builder = com.facebook.shimmer.Shimmer.ColorHighlightBuilder()
        private var interpolator: TimeInterpolator? = null

        fun setAutoStart(autoStart: Boolean) = apply { builder.setAutoStart(autoStart) }
        fun setTilt(tilt: Float) = apply { builder.setTilt(tilt) }
        fun setHighlightColor(color: Int) = apply { builder.setHighlightColor(color) }
        fun setHighlightAlfa(alpha: Float) = apply { builder.setHighlightAlpha(alpha) }
        fun setBaseColor(color: Int) = apply { builder.setBaseColor(color) }
        fun setBaseAlpha(alpha: Float) = apply { builder.setBaseAlpha(alpha) }
        fun setRepeatDelay(millis: Long) = apply { builder.setRepeatDelay(millis) }
        fun setDuration(millis: Long) = apply { builder.setDuration(millis) }
        fun setInterpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

        fun build(): Shimmer = Shimmer(builder.build(), interpolator)
    }
}

/** A placeholder that shimmers with a [Shimmer]'s settings (the Facebook shimmer layout does the drawing). */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : com.facebook.shimmer.ShimmerFrameLayout(context, attrs) {
    fun setShimmer(shimmer: Shimmer) {
        setShimmer(shimmer.settings)
    }
}
