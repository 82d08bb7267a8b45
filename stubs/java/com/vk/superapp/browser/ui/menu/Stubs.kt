// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.ui.menu): called members only.
package com.vk.superapp.browser.ui.menu

import android.content.Context
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.personal.BannerType

/** A mini app's menu: the state its toggles show, and showing or closing it. */
interface VkBrowserMenu {
    var isBadgesAllowed: Boolean?
    var isRecommended: Boolean?
    var isInFave: Boolean?
    var isFavorite: Boolean
    var isAddedToProfile: Boolean
    var isNotificationsAllowed: Boolean

    /** Names of the menu parts the mini app hides; null shows them all. */
    var filters: List<String>?

    fun show(context: Context, tag: String, themeId: Int?)

    fun dismiss()
}

/** What the items of a mini app's menu do. */
interface OnVkBrowserMenuCallback {
    fun onMenuShare(link: String?)
    fun onMenuCopy(link: String?)
    fun onMenuAddToFavorite()
    fun onMenuRemoveFromFavorite()
    fun onMenuAddToHomeScreen()
    fun onMenuAllServices()
    fun onMenuGames()
    fun onMenuAbout(url: String)
    fun onMenuAllowNotifications()
    fun onMenuDenyNotifications()
    fun onMenuAllowBadges()
    fun onMenuDisallowBadges()
    fun addToProfile()
    fun removeFromProfile()
    fun onMenuReport()
    fun onMenuClearCache()
    fun onMenuUninstall()
    fun onShowDebugConsole()
    fun onHideDebugConsole()
    fun addToFave()
    fun removeFromFave()
    fun showConfirmRecommendationDialog()
    fun recommendApp(appId: Long, isRecommended: Boolean)
    fun onMenuPersonalBannerClicked(bannerType: BannerType)
    fun onMenuPersonalBannerInfoClicked(url: String)
    fun onMenuAppOpen(app: WebApiApplication)
}
