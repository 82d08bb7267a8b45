/*
 * Contract for creating and configuring WebViews, where creation may yield null.
 */
package com.vk.superapp.browser.ui.webview.contract

import android.webkit.WebView

public interface VkWebViewProvider {

    fun create(): WebView?

    fun configure(view: WebView)

    fun createAndConfigure(): WebView?
}
