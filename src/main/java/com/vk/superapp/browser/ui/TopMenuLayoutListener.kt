/*
 * Layout listener that runs once: on the first layout it removes itself, shows at most one
 * top-menu hint anchored at the menu's more button, and marks the hints as shown. The elvis chain
 * tries the next hint only when the previous show call returns null.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.vk.core.util.Screen
import com.vk.superapp.browser.internal.ui.menu.VkBrowserMenuView

class TopMenuLayoutListener(
    private val menuView: VkBrowserMenuView,
    private val browserView: VkBrowserView,
    private val activity: Activity
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        // The anchor is the more button's global visible rect, moved down by 4 dp.
        val rect: Rect = menuView.moreButtonGlobalVisibleRect().apply { offset(0, Screen.dp(4)) }
        // Only the first hint that can be shown is displayed
        browserView.showBadgesIntroHint(activity, rect)
            ?: browserView.showThirdPartyButtonsHint(activity, rect)
                ?: browserView.showRecommendationsHint(activity, rect)
        // The flag is set whether or not any of the three hints was shown.
        browserView.hintsOnTopMenuShown = true
    }
}
