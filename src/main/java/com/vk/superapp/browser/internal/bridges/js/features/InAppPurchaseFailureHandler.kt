/*
 * Error callback for an in-app purchase: the Throwable it receives is ignored, and the web app
 * always gets a failed IN_APP_PURCHASE event with INVALID_PARAMS.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class InAppPurchaseFailureHandler(
    private val delegate: JsClientDelegate,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        delegate.bridge.sendEventFailed(
            JsApiMethodType.IN_APP_PURCHASE,
            VkAppsErrors.Client.INVALID_PARAMS
        )
    }
}
