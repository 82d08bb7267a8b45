/*
 * Supplies the JavaScript interface for a browser page: each get call builds a new
 * JsVkBrowserBridge around the presenter and registers it under the name AndroidBridge.
 */
package com.vk.superapp.browser.internal.bridges.provider

import com.vk.superapp.browser.internal.bridges.VkJsInterfaceProvider
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.delegates.VkUiView

class JsBrowserProvider(private val presenter: VkUiView.Presenter) :
    VkJsInterfaceProvider {

    override fun get(): JavascriptInterface {
        return JavascriptInterface(
            "AndroidBridge",
            JsVkBrowserBridge(presenter)
        )
    }
}
