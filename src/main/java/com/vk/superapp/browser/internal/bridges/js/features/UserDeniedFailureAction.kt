/*
 * Callback for when the user declines adding a mini app snippet to a chat; it reports a
 * user-denied failure to the web bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class UserDeniedFailureAction(
    private val delegate: JsChatDelegate
) : (() -> Unit) {
    override fun invoke() {
        delegate.bridge.sendEventFailed(JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT, VkAppsErrors.Client.USER_DENIED)
    }
}
