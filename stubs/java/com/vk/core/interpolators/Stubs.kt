// Stand-in for VK SDK classes not in the tree (package com.vk.core.interpolators): called members only.
package com.vk.core.interpolators

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/** Eases along the cubic Bezier curve from (0, 0) to (1, 1) with the two control points given. */
class CubicBezierInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) :
    Interpolator by PathInterpolatorCompat.create(x1, y1, x2, y2)
