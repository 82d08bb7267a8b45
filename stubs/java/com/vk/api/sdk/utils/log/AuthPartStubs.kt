// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.utils.log): called members only.
package com.vk.api.sdk.utils.log

import android.util.Log

interface Logger {
    enum class LogLevel { VERBOSE, DEBUG, WARNING, ERROR, NONE }

    fun log(level: LogLevel, msg: String?, t: Throwable?)
}

/** Writes to logcat under the given tag at or above the given level. */
class DefaultApiLogger(
    private val logLevel: Lazy<Logger.LogLevel>,
    private val tag: String,
) : Logger {
    override fun log(level: Logger.LogLevel, msg: String?, t: Throwable?) {
        if (logLevel.value == Logger.LogLevel.NONE || level.ordinal < logLevel.value.ordinal) return
        Log.println(Log.DEBUG, tag, msg.orEmpty() + (t?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
