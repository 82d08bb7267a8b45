// Stand-in for VK SDK functions not in the tree (package com.vk.superapp.utils): called members only (auth screens part).
package com.vk.superapp.utils

import android.content.Context
import android.view.LayoutInflater

/** The context the SDK's screens draw with; the app's own theme already carries their attributes. */
fun Context.styledSak(): Context = this

fun LayoutInflater.styledSak(): LayoutInflater = cloneInContext(context.styledSak())

/** Dates of the web app screens. */
object WebTimeUtils {
    /**
     * The day, month name and year of a unix time in seconds ("5 March 2024"); withTime adds the
     * hour and minute, shortMonth uses the abbreviated month name.
     */
    fun monthAndDataForceWithYear(context: Context, timeSec: Int, withTime: Boolean, shortMonth: Boolean): String {
        val pattern = (if (shortMonth) "d MMM yyyy" else "d MMMM yyyy") + (if (withTime) ", HH:mm" else "")
        val locale = context.resources.configuration.locales[0]
        return java.text.SimpleDateFormat(pattern, locale).format(java.util.Date(timeSec * 1000L))
    }
}
