/*
 * Reports a failed open-external-link call to the web app, with the given map attached as a JSON
 * object under state_description.
 */
package com.vk.superapp.browser.utils

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors

import org.json.JSONObject

public fun JsVkBrowserCoreBridge.sendEventFailedWithState(error: VkAppsErrors.Client, stateDescription: Map<String, Any?>) {
    sendEventFailed(
        JsApiMethodType.OPEN_EXTERNAL_LINK,
        error,
        info = "state_description" to JSONObject(stateDescription)
    )
}
