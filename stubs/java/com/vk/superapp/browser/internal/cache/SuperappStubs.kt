// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.cache): called members only.
package com.vk.superapp.browser.internal.cache

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback

/** The mini apps kept open in the background, by app id. */
class AppCache : VkWebAppOpenCallback {
    private val openApps = LinkedHashSet<Long>()

    /** How the web view's page asked to be shown. */
    data class ChromeSettings(val isFullScreen: Boolean = false, val isVerticalSwipeDisabled: Boolean = false)

    fun isOpen(appId: Long): Boolean = appId in openApps

    override fun onWebAppOpen(appId: Long) {
        openApps += appId
    }

    override fun onWebAppClose(appId: Long) {
        openApps -= appId
    }
}

/** The saved states of internal VK apps. The public kit saves none. */
object AppStateStoreCached {
    fun canCacheInternalApp(app: WebApiApplication?): Boolean = false
}
