/*
 * No-argument callback for a refused secure token request; it fails SECURE_TOKEN_GET with the
 * USER_DENIED error converted to JSON through toJSON.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class SecureTokenDeniedHandler(
    private val delegate: JsVkPayDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.sendEventFailed(
            JsApiMethodType.SECURE_TOKEN_GET,
            VkAppsErrors.Client.USER_DENIED.toJSON()
        )
    }
}
