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

/** What a request waits on for the user's answer to a validation (captcha) screen; signal() wakes it. */
class VKValidationLocker {
    /** Waits until signal() or until the timeout ends. */
    fun await(timeoutMs: Long) {
        synchronized(lock) { lock.wait(timeoutMs) }
    }

    companion object {
        private val lock = Object()

        @JvmStatic
        fun signal() {
            synchronized(lock) { lock.notifyAll() }
        }
    }
}

/**
 * A delay per token (e.g. a request address) that doubles on each failure, from min to max, and is
 * kept in the store until reset.
 */
class TokenExponentialBackoff(
    private val store: TokenPrefStore,
    private val minBackoffMs: Long,
    private val maxBackoffMs: Long,
) {
    /** Sleeps out what is left of the token's delay, if any. */
    fun waitIfNeeded(token: String) {
        val left = store.getUntil(token) - System.currentTimeMillis()
        if (left > 0) Thread.sleep(left)
    }

    fun backoff(token: String) {
        val delay = (store.getDelay(token) * 2).coerceIn(minBackoffMs, maxBackoffMs)
        store.put(token, delay, System.currentTimeMillis() + delay)
    }

    fun reset(token: String) = store.remove(token)

    /** Keeps each token's last delay and its end time in shared preferences. */
    class TokenPrefStore(context: android.content.Context) {
        private val prefs = context.getSharedPreferences("vk_api_token_backoff", android.content.Context.MODE_PRIVATE)

        fun getDelay(token: String): Long = prefs.getLong("$token:delay", 0L)

        fun getUntil(token: String): Long = prefs.getLong("$token:until", 0L)

        fun put(token: String, delay: Long, until: Long) {
            prefs.edit().putLong("$token:delay", delay).putLong("$token:until", until).apply()
        }

        fun remove(token: String) {
            prefs.edit().remove("$token:delay").remove("$token:until").apply()
        }
    }
}

/**
 * The user agent of the app's API requests: the prefix, the app's version name and code, the
 * Android version and device, and the display size in pixels.
 */
class DefaultUserAgent(
    val prefix: String,
    val appVersion: String,
    val appBuild: String,
    val displaySize: android.graphics.Point,
) {
    val userAgent: String
        get() = "$prefix $appVersion($appBuild) Android ${android.os.Build.VERSION.RELEASE} " +
            "(${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}; ${displaySize.x}x${displaySize.y})"
}
