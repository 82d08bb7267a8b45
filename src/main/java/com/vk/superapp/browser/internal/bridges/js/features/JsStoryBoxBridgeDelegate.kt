/*
 * Handles the show-story-box bridge call by parsing the JSON into WebStoryBox and giving the view
 * the first chance to handle it. If the view declines, the story box is opened through
 * superappUiRouter. Success is sent only when the view handles the request. Failures go through
 * sendEventFailed, either with an error code or with the thrown exception via the shared failure
 * lambda.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.story.WebStoryBox
import com.vk.superapp.bridges.dto.WebStoryBoxData
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class JsStoryBoxBridgeDelegate(
    private val bridge: JsVkBrowserCoreBridge,
) {

    internal fun delegateVKWebAppShowStoryBox(data: String?) {
        // With no presenter the call returns before the guards, so no event is sent.
        val presenter = bridge.presenter ?: return
        val methodType = JsApiMethodType.SHOW_STORY_BOX
        if (bridge.isAlreadyRunning(methodType)) return
        if (!bridge.onJsApiCalled(methodType, data)) return
        if (data == null) {
            bridge.sendEventFailed(methodType, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }
        // Passed to openStoryBox and reused for JSON errors below, so both paths report the
        // throwable itself.
        val failure = { t: Throwable ->
            bridge.sendEventFailed(JsApiMethodType.SHOW_STORY_BOX, t)
        }
        try {
            with(JSONObject(data)) {
                val requestId = optString("request_id")
                val story = WebStoryBox.parse(this)
                val storyData = WebStoryBoxData(
                    webStoryBox = story,
                    fromId = presenter.dialogId,
                    appId = presenter.appId,
                    requestId = requestId
                )
                if (!presenter.view.tryHandleStoryBox(storyData)) {
                    val disposable = superappUiRouter.openStoryBox(this, storyData, failure)
                    val disposableOnDestroy = disposable?.disposeOnDestroyOf(presenter.view)
                    // True only when the router returned a disposable, it was tied to the view,
                    // and analytics tracking did not throw; a null bridgeAnalytics still counts as
                    // success.
                    val handled =
                        if (disposableOnDestroy != null) kotlin.runCatching {
                            presenter.bridgeAnalytics?.trackBridgeEvent(methodType.fullName, null)
                        }.isSuccess
                        else false
                    if (!handled) {
                        bridge.sendEventFailed(JsApiMethodType.SHOW_STORY_BOX, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
                    }
                } else {
                    // The view consumed the request itself, so success is sent here; the router
                    // path sends no success event from this method.
                    bridge.sendEventSuccess(methodType, BaseWebBridge.createSuccessData())
                }
            }
        } catch (t: JSONException) {
            failure(t)
        }
    }
}
