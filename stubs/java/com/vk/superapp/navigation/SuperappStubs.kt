// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.navigation): called members only.
package com.vk.superapp.navigation

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.bridges.advertisement.AdvertisementAnalytics
import com.vk.superapp.core.utils.WebLogger

/** The bridge calls of a mini app, for the debug builds' statistics. */
class VkBridgeAnalytics(private val app: WebApiApplication, private val launchUrl: String?) {

    enum class PersonalDiscountEvent { OPEN_SNACK_BAR_PROMO, VIEW_PROMO_MODAL, OPEN_TAB_MODAL_PURCHASE, HIDE_PROMO_MODAL }

    enum class BannerAdEvent { SHOW_BY_BRIDGE, SHOW_AUTO_UPDATE, HIDE_BY_BRIDGE, HIDE_BY_USER, TAPPED_BY_USER }

    fun trackBridgeEvent(name: String, params: Map<String, String>?) {
        WebLogger.d("app ${app.id} bridge $name ${params.orEmpty()}")
    }

    fun trackPersonalDiscountEvent(event: PersonalDiscountEvent, bannerType: BannerType?) {
        WebLogger.d("app ${app.id} personal discount $event $bannerType")
    }

    fun trackAd(name: String, result: Boolean, analytics: AdvertisementAnalytics) {
        WebLogger.d("app ${app.id} ad $name $result ${analytics.events()}")
    }

    fun trackBannerAd(source: BannerAdEvent, result: Boolean, analytics: AdvertisementAnalytics) {
        WebLogger.d("app ${app.id} banner $source $result ${analytics.events()}")
    }
}

class VkBrowserAnalytics(private val app: WebApiApplication) {
    fun trackAddShortcutConfirm() {
        WebLogger.d("app ${app.id} shortcut confirm")
    }

    fun trackShortcutAdded(isRequested: Boolean) {
        WebLogger.d("app ${app.id} shortcut added, requested: $isRequested")
    }
}
