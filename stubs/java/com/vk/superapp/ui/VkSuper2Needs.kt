// Stand-in for VK's SDK (not served): com.vk.superapp.ui, the web view that the superapp browser creates.
package com.vk.superapp.ui

import android.content.Context
import android.webkit.WebView

/** A web view for pages that scroll inside a scrolling parent. */
open class VkNestedVerticalWebView(context: Context) : WebView(context) {
    init {
        isNestedScrollingEnabled = true
    }
}
