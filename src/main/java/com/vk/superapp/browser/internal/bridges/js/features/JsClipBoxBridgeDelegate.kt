/*
 * Connects the web page's show-clip-box call to the native clip box and sends the outcome back to
 * the page. delegateVKWebAppShowClipBox subscribes to clip events on the shared rx bus once,
 * checks and parses the request, then opens the box through the UI router. If the box opens, it
 * marks a request as in progress. handleEvents keeps only events for the presenter's app, clears
 * that flag on sync terminal events and tracks approved uploads. It turns failures, results and
 * API events into failed, success or emitted event data on the bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.clips.WebClipBox
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.browser.utils.VkUiClipBoxFailed
import com.vk.superapp.browser.utils.VkUiClipBoxResult
import com.vk.superapp.browser.utils.VkUiRequestFailure
import com.vk.superapp.browser.utils.VkUiRxClipApiEvent
import com.vk.superapp.browser.utils.VkUiRxClipEvent
import com.vk.superapp.browser.utils.VkUiUploadFailure
import com.vk.superapp.browser.utils.VkUiUploadFailureType
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class JsClipBoxBridgeDelegate(
    private val bridge: JsVkBrowserCoreBridge
) {

    /**
     * Pairs of app id and request id whose sync terminal event has arrived. A DELETED upload
     * failure reaches the page only when its pair is here. The pair is dropped on the async
     * terminal event.
     */
    val approvedUploads = hashSetOf<Pair<Long, String>>()
    /**
     * Set after the first subscription so later calls add no duplicate bus subscribers. Nothing in
     * this class resets it.
     */
    var eventsAreHandled = false
    /**
     * Blocks new show requests from the moment the box opens until a sync terminal event for this
     * app arrives.
     */
    var inProgress = false

    private fun handleEvents(e: VkUiRxClipEvent) {
        // True only for a failure whose upload description has type DELETED.
        val isUploadReuseCancelled =
            e is VkUiClipBoxFailed && (e.description as? VkUiUploadFailure)?.type == VkUiUploadFailureType.DELETED
        // With no presenter attached, shouldBeShown is false, so the branch below is skipped for
        // every event.
        val shouldBeShown = bridge.presenter?.let { presenter ->
            val isSameApp = e.appId == presenter.appId
            // Example: a DELETED failure for app 5 with request "r1" passes only if (5, "r1") was
            // added earlier. Any other event for app 5 passes.
            isSameApp && (!isUploadReuseCancelled || approvedUploads.contains(e.appId to e.requestId))
        } ?: false

        if (shouldBeShown) {
            // The add runs before the remove, so an event that is both sync and async terminal
            // leaves its pair removed.
            if (e.isSyncTerminalEvent) {
                inProgress = false
                approvedUploads.add(e.appId to e.requestId)
            }

            if (e.isAsyncTerminalEvent) {
                approvedUploads.remove(e.appId to e.requestId)
            }

            when (e) {
                is VkUiClipBoxFailed -> {
                    // Events without a request id send nothing to the page, but the flag and
                    // approval updates above have already run.
                    if (e.requestId.isNotEmpty()) {
                        // Request failures map to INVALID_PARAMS, cancelled or deleted uploads to
                        // USER_DENIED, and upload errors to UNKNOWN_ERROR.
                        val errorCode = when (val description = e.description) {
                            is VkUiRequestFailure -> VkAppsErrors.Client.INVALID_PARAMS
                            is VkUiUploadFailure -> when (description.type) {
                                VkUiUploadFailureType.CANCELLED,
                                VkUiUploadFailureType.DELETED -> VkAppsErrors.Client.USER_DENIED

                                VkUiUploadFailureType.ERROR -> VkAppsErrors.Client.UNKNOWN_ERROR
                            }
                        }
                        // Only request failures pass their text as the reason; upload failures
                        // pass null.
                        bridge.sendEventFailed(
                            JsApiMethodType.SHOW_CLIP_BOX,
                            errorCode,
                            when (val description = e.description) {
                                is VkUiRequestFailure -> e.description.toString()
                                is VkUiUploadFailure -> null
                            },
                            null,
                            e.requestId
                        )
                    }
                }
                is VkUiClipBoxResult -> {
                    if (e.requestId.isNotEmpty()) {
                        bridge.sendEventSuccess(
                            type = JsApiMethodType.SHOW_CLIP_BOX,
                            data = BaseWebBridge.createSuccessData(),
                            requestId = e.requestId
                        )
                    }
                }
                is VkUiRxClipApiEvent -> {
                    // When the bridge currently holds a different SHOW_CLIP_BOX request id, the
                    // call is registered again under the event's id before the data is emitted.
                    if (e.requestId.isNotEmpty() &&
                        bridge.getRequestId(JsApiMethodType.SHOW_CLIP_BOX) != e.requestId
                    ) {
                        bridge.onJsApiCalled(
                            JsApiMethodType.SHOW_CLIP_BOX,
                            JSONObject().put("request_id", e.requestId).toString()
                        )
                    }
                    if (e.requestId.isNotEmpty()) {
                        bridge.emitEventData(
                            type = JsApiMethodType.SHOW_CLIP_BOX,
                            eventName = e.apiEvent.fullName,
                            data = JSONObject()
                                .put("clip_id", e.clipId)
                                .put("clip_owner_id", e.clipOwnerId)
                        )
                    }
                }
            }
        }
    }

    private fun subscribeToEvents(presenter: VkUiView.Presenter) {
        if (!eventsAreHandled) {
            // Only clip events are taken from the shared bus, and the subscription is disposed
            // when the presenter's view is destroyed.
            vkUiRxBus.events.ofType(VkUiRxClipEvent::class.java)
                .subscribe(::handleEvents)
                .disposeOnDestroyOf(presenter.view)
            eventsAreHandled = true
        }
    }

    internal fun delegateVKWebAppShowClipBox(data: String?) {
        val presenter = bridge.presenter ?: return

        // Subscribing comes before the in-progress check, so events are handled even if this call
        // is then ignored.
        subscribeToEvents(presenter)

        // A call made while a box is open returns silently, with no failure sent.
        if (inProgress) return

        // When onJsApiCalled returns false, the call stops here with no reply.
        if (!bridge.onJsApiCalled(JsApiMethodType.SHOW_CLIP_BOX, data)) return

        if (data == null) {
            bridge.sendEventFailed(
                type = JsApiMethodType.SHOW_CLIP_BOX,
                error = VkAppsErrors.Client.MISSING_PARAMS
            )
            return
        }

        try {
            val dataJson = JSONObject(data)
            // A missing request_id does not fail the call.
            val requestId = dataJson.optString("request_id")
            val clipBox = WebClipBox.parse(dataJson)
            // Succeeds only if the box was opened and tracking the analytics event did not throw
            val isSuccess = superappUiRouter.openClipBox(clipBox, presenter.appId, requestId)
                ?.disposeOnDestroyOf(presenter.view) != null
                    && runCatching {
                // If tracking throws, the call counts as failed and UNSUPPORTED_PLATFORM is sent;
                // a null bridgeAnalytics (public builds) tracks nothing.
                presenter.bridgeAnalytics?.trackBridgeEvent(JsApiMethodType.SHOW_CLIP_BOX.fullName, null)
            }.isSuccess
            if (isSuccess) {
                inProgress = true
            } else {
                // Reached when the router returned null or tracking threw; inProgress stays false.
                bridge.sendEventFailed(
                    type = JsApiMethodType.SHOW_CLIP_BOX,
                    error = VkAppsErrors.Client.UNSUPPORTED_PLATFORM
                )
            }
        } catch (e: JSONException) {
            // Unreadable JSON, or a JSONException from parsing, is reported with the exception,
            // and inProgress stays false.
            bridge.sendEventFailed(
                type = JsApiMethodType.SHOW_CLIP_BOX,
                throwable = e
            )
        }
    }

}
