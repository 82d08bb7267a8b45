// Stand-in for VK's SDK (not served): com.vk.core.util members that the superapp browser calls.
package com.vk.core.util

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

object ShortcutUtil {
    /** Whether the launcher can pin shortcuts. */
    fun isShortcutsSupported(context: Context): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
}
