// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.utils.analytics): called members only.
package com.vk.superapp.browser.internal.utils.analytics

import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.core.utils.WebLogger

/** Where a mini app was opened from. */
enum class MiniAppEntryPoint { MENU, CATALOG, LINK, PUSH, WIDGET }

/** The events of one mini app session. */
class VkAppsAnalytics(
    private val appId: Long,
    private val isHtmlGame: Boolean,
    private val source: String?,
    private val trackCode: String?,
    private val originalUrl: String?,
    private val urlToLoad: String?,
) : VkWebAppOpenCallback {

    private val events = ArrayList<String>()

    private fun add(event: String) {
        events += event
        WebLogger.d("app $appId: $event")
    }

    fun addSettingsBoxEvent(name: String, action: String) = add("settings_box $name $action")
    fun addConnectEvent(method: String) = add("connect $method")
    fun onVkConnectShow() = add("vk_connect_show")
    fun onVkConnectAccepted() = add("vk_connect_accepted")
    fun onVkConnectClose() = add("vk_connect_close")
    fun onVkConnectConsentShow() = add("vk_connect_consent_show")
    fun onVkConnectTermsShow() = add("vk_connect_terms_show")
    fun onVkConnectPrivacyShow() = add("vk_connect_privacy_show")
    fun onVkConnectServiceTermsShow() = add("vk_connect_service_terms_show")
    fun onVkConnectServicePrivacyShow() = add("vk_connect_service_privacy_show")
    fun appStarted() = add("app_started")
    fun appPaused() = add("app_paused")

    fun clear() {
        events.clear()
    }

    override fun onWebAppOpen(appId: Long) {
        if (appId == this.appId) appStarted()
    }

    override fun onWebAppClose(appId: Long) {
        if (appId == this.appId) appPaused()
    }
}
