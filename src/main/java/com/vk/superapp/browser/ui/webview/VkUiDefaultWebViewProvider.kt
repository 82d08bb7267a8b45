/*
 * Builds and prepares WebViews for VK apps. create constructs the view and runs setupView.
 * configure turns on JavaScript, DOM storage, file access, default caching, media playback without
 * a gesture and third-party cookies. createAndConfigure chains both steps and passes a null view
 * straight through. Subclasses change this behaviour by overriding setupView, cachePath, create or
 * configure.
 */
package com.vk.superapp.browser.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.browser.R
import com.vk.superapp.browser.ui.webview.contract.VkWebViewProvider
import com.vk.superapp.core.utils.WebLogger

import java.io.File
import java.io.IOException

public open class VkUiDefaultWebViewProvider(
    private val context: Context
) : VkWebViewProvider {

    /**
     * Any exception while constructing the WebView is logged and turned into null, so callers must
     * handle a missing view.
     */
    override fun create(): WebView? = try {
        WebView(context).apply(::setupView)
    } catch (e: Exception) {
        WebLogger.e(e)
        null
    }

    protected open fun setupView(view: WebView) {
        view.id = R.id.vk_browser_web_view
        view.overScrollMode = View.OVER_SCROLL_NEVER
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The cache lives under the app's external directory, and every instance shares it through the
     * companion object.
     */
    @Throws(IOException::class)
    protected open fun cachePath(): String = cacheDir.absolutePath

    @SuppressLint("SetJavaScriptEnabled")
    override fun configure(view: WebView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        with(view.settings) {
            allowFileAccess = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = false
        }
    }

    override fun createAndConfigure() = create()?.apply(::configure)

    companion object {
        private val cacheDir = File(SuperappBrowserCore.externalDirectory, "/cache/vkapps")
    }
}
