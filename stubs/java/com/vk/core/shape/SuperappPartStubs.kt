// Stand-in for VK SDK classes not in the tree (package com.vk.core.shape): called members only.
package com.vk.core.shape

import android.graphics.Path
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

/**
 * Fills [path] with a squircle of side 2 * [size] from the origin: |x|^n + |y|^n = size^n, n from
 * [curvature] (2 is a circle, larger is squarer).
 */
fun buildFullSquirclePath(path: Path, size: Int, curvature: Double) {
    path.reset()
    val r = size.toDouble()
    val n = curvature.coerceAtLeast(1.0)
    val steps = 128
    for (i in 0..steps) {
        val t = 2 * Math.PI * i / steps
        val c = Math.cos(t)
        val s = Math.sin(t)
        val x = r + r * sign(c) * abs(c).pow(2 / n)
        val y = r + r * sign(s) * abs(s).pow(2 / n)
        if (i == 0) path.moveTo(x.toFloat(), y.toFloat()) else path.lineTo(x.toFloat(), y.toFloat())
    }
    path.close()
}
