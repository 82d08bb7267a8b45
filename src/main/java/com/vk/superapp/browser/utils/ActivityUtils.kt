/*
 * Decides whether an activity's window is see-through. It checks the translucent status and
 * navigation flags first, then the alpha of the decor view's background.
 */
package com.vk.superapp.browser.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager

public object ActivityUtils {
    public fun isTranslucent(activity: Activity): Boolean {
        val flags = activity.window.attributes.flags
        if (flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
            || flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION != 0
        ) {
            return true
        }

        // Only a ColorDrawable is inspected, and any other background counts as opaque. For
        // example, an alpha of 0x80 returns true.
        val windowBackground = activity.window.decorView.background as? ColorDrawable ?: return false
        return windowBackground.alpha < 0xFF
    }
}
