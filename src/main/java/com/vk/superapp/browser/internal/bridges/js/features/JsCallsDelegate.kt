/*
 * Handles a mini app's three call requests from the JS bridge: reporting whether the app's call is
 * active, joining a call by link, and starting a new call. Each request must pass
 * bridge.onJsApiCalled and isCallsSupported before any work. A refusal from onJsApiCalled sends
 * nothing. A failed support check sends UNSUPPORTED_PLATFORM. Answers reach the page as success,
 * failure or data events on the bridge. The presenter supplies the app id and view, and a null
 * presenter fails the support check.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class JsCallsDelegate(
    private val bridge: JsVkBrowserCoreBridge,
    private var presenter: VkUiView.Presenter?
) {

    @Suppress("UNUSED")
    fun VKWebAppCallGetStatus(data: String?) {
        val type = JsApiMethodType.CALL_GET_STATUS
        // When onJsApiCalled returns false the method ends without sending any event to the page.
        if (!bridge.onJsApiCalled(type, data)) return
        if (!isCallsSupported()) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            return
        }
        val currentPresenter = presenter ?: return
        val appId = currentPresenter.appId
        val json = JSONObject()
        // is_active is asked per app id, so it reflects only this mini app's call.
        json.put("is_active", superappUiRouter.isMiniAppCallActive(appId))
        json.put("result", true)
        bridge.sendEventSuccess(type, json)
    }

    @Suppress("UNUSED")
    fun VKWebAppCallJoin(data: String?) {
        // The app id is read before onJsApiCalled, so with no presenter the request is dropped
        // silently and never reaches the bridge.
        val appId = presenter?.appId ?: return
        val type = JsApiMethodType.CALL_JOIN
        if (!bridge.onJsApiCalled(type, data)) return
        if (!isCallsSupported()) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            return
        }

        // A missing or empty join_link, or null data, yields MISSING_PARAMS; a body that is not
        // valid JSON yields a failed event carrying the JSONException.
        val linkJoinCall = try {
            data?.let { JSONObject(it).optString("join_link") }
        } catch (e: JSONException) {
            bridge.sendEventFailed(type, e)
            return
        }
        if (linkJoinCall.isNullOrEmpty()) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }

        // Only one call may run at a time: any active call, even one from elsewhere, fails with
        // CUSTOM_ERROR.
        if (superappUiRouter.isCallActive()) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.CUSTOM_ERROR)
            return
        }

        // This one object is reused by both the finish and the left events, so both report reason
        // "general".
        val jsonData = JSONObject().apply {
            put("reason", "general")
        }

        fun sendSuccessEvent() {
            val json = JSONObject().apply {
                put("result", true)
            }
            bridge.sendEventSuccess(JsApiMethodType.CALL_JOIN, json)
        }

        fun sendFailEvent() {
            bridge.sendEventFailed(JsApiMethodType.CALL_JOIN, VkAppsErrors.Client.ACCESS_DENIED)
        }

        fun sendFinishCallEvent() {
            bridge.sendEventData(JsApiEvent.CALL_FINISHED, jsonData)
        }

        fun sendLeftCallEvent() {
            bridge.sendEventData(JsApiEvent.CALL_LEFT, jsonData)
        }

        // joinCall runs only after the user allows the dialog. Its callback can send several
        // events over the call's life: success or ACCESS_DENIED when starting, then CALL_FINISHED
        // or CALL_LEFT when the call ends.
        superappUiRouter.showJoinCallDialog(
            onAllow = {
                superappUiRouter.joinCall(
                    appId,
                    linkJoinCall,
                    object : SuperappUiRouterBridge.CallStateChangeCallback {
                        override fun onStartCall() {
                            sendSuccessEvent()
                        }

                        override fun onFailStartCall() {
                            sendFailEvent()
                        }

                        override fun onFinishCallForAll() {
                            sendFinishCallEvent()
                        }

                        override fun onLeftCall() {
                            sendLeftCallEvent()
                        }

                    }
                )
            },
            onDeny = {
                bridge.sendEventFailed(JsApiMethodType.CALL_JOIN, VkAppsErrors.Client.USER_DENIED)
            }
        )
    }

    @Suppress("UNUSED")
    fun VKWebAppCallStart(data: String?) {
        val type = JsApiMethodType.CALL_START
        if (!bridge.onJsApiCalled(type, data)) return
        if (!isCallsSupported()) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            return
        }
        try {
            val ui = presenter?.view
            val appId = presenter?.appId
            // With no view or app id the request ends silently, though onJsApiCalled already
            // accepted it.
            if (ui != null && appId != null) {
                // The reply is asynchronous. The server's join link is sent back with result true,
                // and the subscription is disposed when the view is destroyed, so no event follows
                // after that.
                superappApi.app.startAppCall(appId)
                    .subscribe({
                        val json = JSONObject()
                        json.put("join_link", it.joinLink)
                        json.put("result", true)
                        bridge.sendEventSuccess(JsApiMethodType.CALL_START, json)
                    }, {
                        bridge.sendEventFailed(JsApiMethodType.CALL_START, it)
                    }).disposeOnDestroyOf(ui)
            }
        } catch (e: JSONException) {
            bridge.sendEventFailed(JsApiMethodType.CALL_START, e)
        }
    }

    private fun isCallsSupported(): Boolean {
        // Calls need both the app's own flag and the global feature flag. A null presenter, app or
        // feature object counts as unsupported.
        if (presenter?.optionalApp()?.isCallsAvailable() != true) {
            return false
        }
        return superappBrowserFeatures?.callsInMiniappsFeature?.isFeatureAvailable == true
    }
}
