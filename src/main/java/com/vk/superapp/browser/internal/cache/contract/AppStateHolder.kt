/*
 * Declares what a holder of one web app's state exposes: its WebView and JavaScript interface,
 * load and stability flags, chrome and status bar settings, and the URL fragment. Read-only values
 * change only through the matching update methods, while the var flags are set directly.
 */
package com.vk.superapp.browser.internal.cache.contract

import android.webkit.WebView

import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.cache.AppCache
import com.vk.superapp.browser.internal.data.StatusNavBarConfig

internal interface AppStateHolder {

    val isLoaded: Boolean

    val isStable: Boolean

    var isBannerAdShowed: Boolean

    val view: WebView

    val js: JavascriptInterface

    val fragment: String

    val chromeSettings: AppCache.ChromeSettings

    val statusBarStyle: StatusNavBarConfig

    var isRetrievedFromCache: Boolean

    var isDevConsoleShowed: Boolean

    var isSwipeToCloseEnabled: Boolean

    fun updateChromeSettings(config: AppCache.ChromeSettings)

    fun updateStatusBar(config: StatusNavBarConfig)

    fun updateCurrentUrl(newUrl: String)

    fun updateFragment(newFragment: String)

    fun refresh()

    fun recycle()
}
