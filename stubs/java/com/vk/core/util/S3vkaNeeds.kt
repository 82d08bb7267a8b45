// Stand-in for VK SDK functions not in the tree (package com.vk.core.util): called members only (auth screens part).
package com.vk.core.util

import android.content.Context
import android.graphics.Point

/** The display's size in dp. */
fun Screen.getDpDisplaySize(context: Context): Point {
    val metrics = context.resources.displayMetrics
    return Point((metrics.widthPixels / metrics.density).toInt(), (metrics.heightPixels / metrics.density).toInt())
}
