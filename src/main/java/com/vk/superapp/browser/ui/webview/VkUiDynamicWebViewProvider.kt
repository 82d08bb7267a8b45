/*
 * Picks a nested-scrolling WebView when the page is nested or supports nested scroll. Otherwise it
 * falls back to the default provider's creation and setup, and configuration is inherited
 * unchanged.
 */
package com.vk.superapp.browser.ui.webview

import android.content.Context
import android.webkit.WebView

import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.ui.VkNestedVerticalWebView

import java.io.File
import java.io.IOException

public open class VkUiDynamicWebViewProvider(
    private val context: Context,
    private val isNested: Boolean,
    private val supportsNestedScroll: Boolean
) : VkUiDefaultWebViewProvider(context) {

    override fun create(): WebView? = when {
        // Either flag selects VkNestedVerticalWebView. A construction error is logged and yields
        // null.
        isNested || supportsNestedScroll -> try {
            VkNestedVerticalWebView(context)
        } catch (e: Exception) {
            WebLogger.e(e)
            null
        }
        else -> super.create()
    }

    /**
     * canonicalPath resolves the path on disk and may throw IOException, which is why the method
     * carries the annotation.
     */
    @Throws(IOException::class)
    override fun cachePath(): String = cacheDir.canonicalPath

    companion object {
        private val cacheDir = File(SuperappBrowserCore.externalDirectory, "/cache/vkapps")
    }
}
