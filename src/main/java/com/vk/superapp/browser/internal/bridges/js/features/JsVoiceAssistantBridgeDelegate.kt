/*
 * Handles the web bridge call that performs a voice assistant event: it checks the call may run,
 * parses the JSON payload, builds a link from the event name and the optional Base64 event data,
 * and opens it. The outcome goes back to the bridge as a success or failure event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.util.Base64
import com.vk.core.extensions.getOptStringOrNull
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject
import kotlin.text.Charsets

class JsVoiceAssistantBridgeDelegate(
    private val bridge: JsVkBrowserCoreBridge
) {

    internal fun delegateVKWebAppVoiceAssistantPerformEvent(data: String?) {
        val method = JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT
        // A call already in progress, or one that onJsApiCalled rejects, returns without this
        // method sending any event.
        if (bridge.isAlreadyRunning(method)) return
        if (!bridge.onJsApiCalled(method, data)) return
        if (data == null) {
            bridge.sendEventFailed(method, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }
        try {
            val json = JSONObject(data)
            val eventName = json.getString("event_name")
            val eventData = json.getOptStringOrNull("event_data")
            // Text that is not valid Base64 makes decode throw IllegalArgumentException, which is
            // caught below as a plain failure.
            val eventDataBase64 = eventData?.let { Base64.decode(it, Base64.DEFAULT).toString(Charsets.UTF_8) }
            // For example, event_name "play" with no event_data gives
            // vk.me/marusia?event_name=play.
            val deeplink = "vk.me/marusia?event_name=$eventName${eventDataBase64?.let { "&event_data=$it" } ?: ""}"

            val context = bridge.context
            var success = false
            if (context != null) {
                superappLinksBridge.openLink(context, deeplink)
                try {
                    bridge.presenter?.bridgeAnalytics?.trackBridgeEvent(method.fullName, null)
                } catch (ignored: Throwable) {
                    // ignore analytics exceptions
                }
                bridge.sendEventSuccess(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT, BaseWebBridge.createSuccessData())
                success = true
            }
            // Without a context no link can be opened, so the call fails with no specific error.
            if (!success) {
                bridge.sendEventFailed(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT)
            }
        } catch (e: JSONException) {
            // A missing event_name or malformed JSON lands here, and the exception is passed on
            // with the failure.
            bridge.sendEventFailed(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT, e)
        } catch (e: IllegalArgumentException) {
            bridge.sendEventFailed(JsApiMethodType.VOICE_ASSISTANT_PERFORM_EVENT)
        }
    }
}
