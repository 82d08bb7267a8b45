// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core.utils): called members only.
package com.vk.superapp.core.utils

import android.content.res.Resources
import android.net.Uri
import android.text.format.DateUtils
import android.util.Log
import java.util.TimeZone

/** The kit's web log. */
object WebLogger {
    private const val TAG = "VkWeb"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun e(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun e(message: String, error: Throwable) {
        Log.e(TAG, message, error)
    }
}

object TimeUtils {
    /** The zone offset of now as "+03:00". */
    fun getTimeZoneOffsetFormatted(): String {
        val offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000
        val sign = if (offsetMinutes < 0) "-" else "+"
        val abs = Math.abs(offsetMinutes)
        return "%s%02d:%02d".format(sign, abs / 60, abs % 60)
    }

    /** A unix time in seconds told relative to now ("5 minutes ago", "yesterday"). */
    fun langDateRelative(timeSec: Int, resources: Resources): String =
        DateUtils.getRelativeTimeSpanString(timeSec * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}

object UrlUtils {
    /** The app's web view address with its id and the ref it was opened from. */
    fun getUrlForWebApiApplication(webViewUrl: String, appId: Long, ref: String?): String =
        Uri.parse(webViewUrl).buildUpon()
            .appendQueryParameter("vk_app_id", appId.toString())
            .apply { if (ref != null) appendQueryParameter("vk_ref", ref) }
            .build()
            .toString()
}
