/*
 * Adds page-fitting settings on top of the dynamic provider. After the inherited configuration
 * runs, pages load zoomed out to a wide viewport and zoom is turned off.
 */
package com.vk.superapp.browser.ui.webview

import android.content.Context
import android.webkit.WebView

public class VkUiHtmlWebViewProvider(
    context: Context,
    isNested: Boolean,
    supportsNestedScroll: Boolean
) : VkUiDynamicWebViewProvider(context, isNested, supportsNestedScroll) {

    override fun configure(view: WebView) {
        super.configure(view)
        with(view.settings) {
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(false)
        }
    }
}
