/*
 * Formats a non-negative count of seconds either as a clock string or as a spoken phrase built
 * from plural resources. The String-returning overloads clear a shared buffer and delegate to the
 * StringBuilder overloads. Those overloads append to the caller's builder without clearing it.
 */
package com.vk.core.formatters

import android.content.Context
import com.vk.core.extensions.getQuantityString
import com.vk.core.util.threadLocal
import com.vk.libuilight.R

class DurationFormatter(private val context: Context) {

    /**
     * One builder per thread, so calls on different threads never write into the same buffer.
     */
    private val sb by threadLocal { StringBuilder() }

    fun format(durationSeconds: Int): String {
        sb.setLength(0)
        format(durationSeconds, sb)
        return sb.toString()
    }

    fun formatForAccessibility(durationSeconds: Int): String {
        sb.setLength(0)
        formatForAccessibility(durationSeconds, sb)
        return sb.toString()
    }

    fun format(durationSeconds: Int, out: StringBuilder) {
        if (durationSeconds < 0) {
            throw IllegalArgumentException("Illegal duration value: $durationSeconds")
        }

        // For example, 3725 gives hours 1, minutes 2, seconds 5 and the output "1:02:05". The
        // value 125 gives "2:05", because minutes are padded only when hours are shown.
        val hours = durationSeconds / 3600
        val minutes = durationSeconds / 60 % 60
        val seconds = durationSeconds % 60

        if (hours > 0) {
            out.append(hours)
            out.append(':')
            if (minutes < 10) {
                out.append('0')
            }
            out.append(minutes)
            out.append(':')
        } else {
            out.append(minutes)
            out.append(':')
        }
        if (seconds < 10) {
            out.append('0')
        }
        out.append(seconds)
    }

    fun formatForAccessibility(durationSeconds: Int, out: StringBuilder) {
        if (durationSeconds < 0) {
            throw IllegalArgumentException("Illegal duration value: $durationSeconds")
        }

        val hours = durationSeconds / 3600
        val minutes = durationSeconds / 60 % 60
        val seconds = durationSeconds % 60

        // Parts that are zero are skipped, so 3600 yields only the hours phrase and 0 appends
        // nothing.
        if (hours > 0) {
            out.append(context.getQuantityString(R.plurals.duration_accessibility_hours, hours))
            out.append(' ')
        }
        if (minutes > 0) {
            out.append(context.getQuantityString(R.plurals.duration_accessibility_minutes, minutes))
            out.append(' ')
        }
        if (seconds > 0) {
            out.append(context.getQuantityString(R.plurals.duration_accessibility_seconds, seconds))
        }
    }
}
