// Stand-in for VK's SDK (not served): com.vk.superapp.browser.internal.ui.menu, called members only.
package com.vk.superapp.browser.internal.ui.menu

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

/** The browser's top menu (more and close buttons). */
open class VkBrowserMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Where the more button shows on screen: the anchor of the menu hints. */
    fun moreButtonGlobalVisibleRect(): Rect = Rect().also { getGlobalVisibleRect(it) }
}
