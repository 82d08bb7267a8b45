// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.utils.timer): called members only.
package com.vk.superapp.browser.internal.utils.timer

/** Splits a remaining time into hours and minutes and their digits. */
class StaticTimerUtils {
    data class TimeResult(
        val hours: Int,
        val hoursFirstPart: Int,
        val hoursSecondPart: Int,
        val minutes: Int,
        val minutesFirstPart: Int,
        val minutesSecondPart: Int,
    )

    /** A negative time counts as none left. */
    fun getTime(remainingSec: Int): TimeResult {
        val sec = remainingSec.coerceAtLeast(0)
        val hours = (sec / 3600).coerceAtMost(99)
        val minutes = sec % 3600 / 60
        return TimeResult(hours, hours / 10, hours % 10, minutes, minutes / 10, minutes % 10)
    }
}
