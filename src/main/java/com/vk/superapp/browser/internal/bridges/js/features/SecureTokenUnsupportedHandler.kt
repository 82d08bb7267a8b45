/*
 * No-argument callback used when the platform is reported as unsupported; it fails
 * SECURE_TOKEN_GET with UNSUPPORTED_PLATFORM serialized through toJSON.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class SecureTokenUnsupportedHandler(
    private val delegate: JsVkPayDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.sendEventFailed(
            JsApiMethodType.SECURE_TOKEN_GET,
            VkAppsErrors.Client.UNSUPPORTED_PLATFORM.toJSON()
        )
    }
}
