/*
 * Adapts a Fragment to PermissionHost; both getters return null while the fragment is not
 * attached.
 */
package com.vk.permission

import android.app.Activity
import android.content.Context
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import com.vk.core.ui.themes.ForcedThemeWrapper

internal class FragmentHost(
    val fragment: Fragment,
    @StyleRes override val themeId: Int? = null,
) : PermissionHost {
    override fun retrieveActivity(): Activity? = fragment.activity

    /**
     * Without a theme id the let yields null, so the elvis falls back to the unwrapped fragment
     * context.
     */
    override fun retrieveContext(): Context? =
        fragment.context?.let {
            if (themeId != null) {
                ForcedThemeWrapper(it, themeId)
            } else {
                null
            }
        } ?: fragment.context
}
