package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONObject

/**
 * Bridge delegate for handling [JsApiMethodType.CUSTOM_MESSAGE] calls from JavaScript.
 * Parses the custom message payload and dispatches it to registered handlers
 * via [JsCustomMessageManager] on the UI thread.
 */
open class JsCustomMessageDelegate(
    protected open val bridge: JsVkBrowserCoreBridge
) {
    /**
     * Handles the custom message API call from JS.
     * Extracts the action and payload from the [data] JSON string, dispatches the message
     * via [JsCustomMessageManager.handleMessage], and sends the resulting data back to JS.
     *
     * @param data JSON string containing action and optional payload fields.
     */
    fun delegateVKWebAppCustomMessage(data: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.CUSTOM_MESSAGE, data)) {
            return
        }
        try {
            val json = JSONObject(data)
            // A missing "action" throws JSONException, caught below and sent to JS as a failure;
            // "payload" may be absent and passes as null.
            val action = json.getString("action")
            val payload = json.optJSONObject("payload")

            // Handlers are documented to run on the UI thread, so dispatch happens there;
            // exceptions thrown by a handler occur later and are not caught by the block below.
            ThreadUtils.runUiThread {
                val resultData = JsCustomMessageManager.handleMessage(action, payload)
                // A null result means no handler for the action, or a handler that returned null;
                // both are reported as UNSUPPORTED_PLATFORM.
                if (resultData == null) {
                    bridge.sendEventFailed(
                        JsApiMethodType.CUSTOM_MESSAGE,
                        VkAppsErrors.Client.UNSUPPORTED_PLATFORM
                    )
                } else {
                    bridge.sendEventSuccess(JsApiMethodType.CUSTOM_MESSAGE, resultData)
                }
            }
        } catch (e: Exception) {
            bridge.sendEventFailed(JsApiMethodType.CUSTOM_MESSAGE, e)
        }
    }
}
