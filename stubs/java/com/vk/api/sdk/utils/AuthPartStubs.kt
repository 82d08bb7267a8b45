// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.utils): called members only.
package com.vk.api.sdk.utils

import android.content.res.Resources
import kotlin.math.roundToInt

object VKUtils {
    @JvmStatic
    fun density(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(value: Int): Int = (value * density()).roundToInt()

    @JvmStatic
    fun width(context: android.content.Context): Int = context.resources.displayMetrics.widthPixels
}

/** Wakes the request that waits for the user's answer to a validation (captcha) screen. */
object VKValidationLocker {
    private val lock = Object()

    @JvmStatic
    fun signal() {
        synchronized(lock) { lock.notifyAll() }
    }
}
