/*
 * Adapts an Activity to PermissionHost with an optional forced theme.
 */
package com.vk.permission

import android.app.Activity
import android.content.Context
import androidx.annotation.StyleRes
import com.vk.core.ui.themes.ForcedThemeWrapper

internal class ActivityHost(
    val activity: Activity,
    @StyleRes override val themeId: Int? = null,
) : PermissionHost {
    override fun retrieveActivity(): Activity = activity

    /**
     * With a theme id the activity is wrapped in ForcedThemeWrapper; without one the activity
     * itself is returned.
     */
    override fun retrieveContext(): Context =
        if (themeId != null) {
            ForcedThemeWrapper(activity, themeId)
        } else {
            activity
        }
}
