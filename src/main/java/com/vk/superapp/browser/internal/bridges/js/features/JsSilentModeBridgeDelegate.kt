/*
 * Forwards the silent-mode status from a bridge message about a closed miniapp to the presenter's
 * view.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import org.json.JSONException
import org.json.JSONObject

internal class JsSilentModeBridgeDelegate(
    private val bridge: JsVkBrowserCoreBridge
) {
    fun handleSilentModeMiniappClosed(data: String?) {
        // A missing presenter or null data ends the call with no reply.
        val presenter = bridge.presenter ?: return
        data ?: return
        try {
            val payload = JSONObject(data).getJSONObject("payload")
            // When payload lacks silentModeStatus, the elvis return exits without calling the
            // view; JSON errors are swallowed.
            val silentModeStatus: Boolean =
                if (payload.has("silentModeStatus")) payload.getBoolean("silentModeStatus")
                else null ?: return
            presenter.view.silentModeMiniappClosed(silentModeStatus)
        } catch (_: JSONException) {
        }
    }
}
