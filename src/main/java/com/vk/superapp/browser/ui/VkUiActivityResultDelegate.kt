/*
 * Turns the results of screens opened for a result back into replies for the web app, keyed by
 * request code. Most branches send a success or failure event for one bridge method through the
 * browser. Others hand the Intent to the host callback, the sharing controller or the clip event
 * bus. The invite and add-to-community branches start network requests whose subscriptions sit in
 * a shared container, which onDestroy clears along with the sharing controller's own state.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isReal
import com.vk.dto.common.id.toUserId
import com.vk.superapp.browser.R
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.utils.share.SharingController
import com.vk.superapp.browser.utils.VkUiClipBoxFailed
import com.vk.superapp.browser.utils.VkUiClipBoxResult
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.browser.utils.VkUiUploadFailure
import com.vk.superapp.browser.utils.VkUiUploadFailureType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.core.extensions.wrapProgress
import com.vk.superapp.js.bridge.events.AddToCommunity
import com.vk.superapp.js.bridge.events.EventNames
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no per-request state of its own; each reply depends only on the request code, result code
 * and Intent passed in, plus the app id given at construction.
 */
internal class VkUiActivityResultDelegate(
    private val context: Context,
    private val browser: VkBrowser,
    private val appId: Long,
    private val callback: VkBrowserView.OnWebCallback,
    private val sharingController: SharingController
) {

    /**
     * Collects the subscriptions made by handleInviteResult and handleAddToCommunityResult, so
     * onDestroy can dispose of them while their requests are still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Unknown request codes fall through the when and are silently ignored. Each known code
     * decides its own rule for which result codes count as success, so the same cancel can map to
     * different errors per method.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Request codes of the screens opened by the web bridge for a result
        when (requestCode) {
            100 -> {
                // Success needs both RESULT_OK and an Intent; a missing access_token extra is put
                // as null, which makes org.json remove the key, so the app gets an empty object.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val result = JSONObject()
                    result.put("access_token", data.getStringExtra("access_token"))
                    browser.sendSuccessEvent(JsApiMethodType.GET_AUTH_TOKEN, result)
                } else {
                    // The message comes from the "error" extra, defaults to "unknown_error", and
                    // becomes null if the Intent has no extras bundle at all.
                    val error = RuntimeException(
                        if (data != null) data.extras?.getString("error", "unknown_error") else "unknown_error"
                    )
                    browser.sendFailureEvent(JsApiMethodType.GET_AUTH_TOKEN, error)
                    // Besides the bridge failure, the host is also told through onWebLoadingError.
                    callback.onWebLoadingError(error)
                }
            }
            104 -> {
                // The pay result arrives as a JSON string; a malformed string makes the JSONObject
                // constructor throw JSONException here.
                val payResult = data?.getStringExtra("vk_pay_result")
                if (resultCode == Activity.RESULT_OK && payResult != null) {
                    val result = JSONObject(payResult)
                    browser.sendSuccessEvent(JsApiMethodType.OPEN_PAY_FORM, result)
                } else {
                    browser.sendFailureEvent(JsApiMethodType.OPEN_PAY_FORM, VkAppsErrors.Client.USER_DENIED)
                }
            }
            107 -> {
                // Only RESULT_OK produces an event; any other result code sends nothing back for
                // CLOSE_APP.
                if (resultCode == Activity.RESULT_OK) {
                    val status = data?.getStringExtra("VkWebAppClose_status")
                    val payload = data?.getStringExtra("VKWebAppClose_payload")
                    val requestId = data?.getStringExtra("request_id")
                    val result = JSONObject().apply {
                        put("status", status)
                        payload?.let {
                            // The payload extra is parsed as a nested JSON object rather than kept
                            // as a string.
                            put("payload", JSONObject(payload))
                        }
                        requestId?.let {
                            // A blank id such as "  " is left out, so request_id appears only when
                            // it has visible characters.
                            if (!requestId.isBlank()) {
                                put("request_id", requestId)
                            }
                        }
                    }
                    browser.sendSuccessEvent(JsApiMethodType.CLOSE_APP, result)
                }
            }
            108 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The whole Intent goes to the callback, which builds the GET_FRIENDS reply
                    // itself.
                    callback.onWebFriendSelectResult(data)
                } else {
                    browser.sendFailureEvent(JsApiMethodType.GET_FRIENDS, VkAppsErrors.Client.USER_DENIED)
                }
            }
            112 -> {
                // Forwarded whatever the result code, including cancels and a null Intent.
                callback.onWebPostResult(resultCode, data)
            }
            109 -> {
                callback.onWebIdentityContext(data)
            }
            111 -> {
                // Three outcomes: no extra means the user backed out (USER_DENIED), an extra with
                // a null string gives MISSING_PARAMS, and otherwise the string is parsed and sent
                // as is.
                if (data != null && data.hasExtra("arg_identity_event")) {
                    val event = data.getStringExtra("arg_identity_event")
                    if (event != null) {
                        val responseJson = JSONObject(event)
                        browser.sendSuccessEvent(JsApiMethodType.GET_PERSONAL_CARD, responseJson)
                    } else {
                        browser.sendFailureEvent(JsApiMethodType.GET_PERSONAL_CARD, VkAppsErrors.Client.MISSING_PARAMS)
                    }
                } else {
                    browser.sendFailureEvent(JsApiMethodType.GET_PERSONAL_CARD, VkAppsErrors.Client.USER_DENIED)
                }
            }
            113 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val responseJson = JSONObject().put("result", true)
                        browser.sendSuccessEvent(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, responseJson)
                    }
                    // A result code of 3 is reported as INVALID_PARAMS; every other non-OK code
                    // counts as a user denial.
                    3 -> browser.sendFailureEvent(
                        JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX,
                        VkAppsErrors.Client.INVALID_PARAMS
                    )
                    else -> browser.sendFailureEvent(
                        JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX,
                        VkAppsErrors.Client.USER_DENIED
                    )
                }
            }
            // Both share request codes go to the same handler, which gets the result code and
            // Intent to tell them apart.
            102 -> sharingController.handleShareResult(resultCode, data)
            105 -> sharingController.handleShareResult(resultCode, data)
            115 -> handleInviteResult(resultCode, data)
            103 -> {
                when (resultCode) {
                    android.app.Activity.RESULT_OK -> {
                        val method = JsApiMethodType.SHOW_STORY_BOX
                        val responseJson = JSONObject().put("result", true)
                        // Uses emitDataEvent with the method's successResult event name instead of
                        // sendSuccessEvent.
                        browser.emitDataEvent(method, method.successResult, responseJson)
                    }
                    android.app.Activity.RESULT_CANCELED -> {
                        browser.sendFailureEvent(JsApiMethodType.SHOW_STORY_BOX, VkAppsErrors.Client.USER_DENIED)
                    }
                    else -> {
                        browser.sendFailureEvent(JsApiMethodType.SHOW_STORY_BOX, VkAppsErrors.Client.UNKNOWN_ERROR)
                    }
                }
            }
            106 -> {
                handleAddToCommunityResult(resultCode, data)
            }
            116 -> {
                val bundle = data?.extras
                if (resultCode == Activity.RESULT_OK) {
                    // Bundle.getInt returns 0 for a missing key, so an absent id and a zero id
                    // both lead to the failure path. Example: ownerId -5 and postId 12 send
                    // owner_id -5, post_id 12; postId 0 falls through.
                    val ownerId = bundle?.getInt("ownerId") ?: 0
                    val postId = bundle?.getInt("postId") ?: 0
                    val result = if (ownerId != 0 && postId != 0) {
                        JSONObject().apply {
                            put("owner_id", ownerId)
                            put("post_id", postId)
                        }
                    } else {
                        null
                    }
                    if (result != null) {
                        browser.sendSuccessEvent(JsApiMethodType.SHOW_NEW_POST_BOX, result)
                        // Returns early so the error object below is built only when success could
                        // not be reported.
                        return
                    }
                }

                val error = JSONObject().apply {
                    bundle?.let {
                        // error_type is 0 when "errorCode" is missing but a bundle exists; with no
                        // bundle the key is left out.
                        put("error_type", it.getInt("errorCode"))
                    }
                    val keys = bundle?.getStringArrayList("errorKeys")
                    val values = bundle?.getStringArrayList("errorValues")
                    if (keys != null && values != null) {
                        val errorData = JSONArray()
                        // zip stops at the shorter list: three keys and two values yield two
                        // key/value entries.
                        keys.zip(values).forEach { (key, value) ->
                            errorData.put(JSONObject().apply {
                                put("key", key)
                                put("value", value)
                            })
                        }
                        put("error_data", errorData)
                    }
                }
                // Sent as a raw JSON error object, unlike the enum-based failures used elsewhere.
                browser.sendEventFailed(JsApiMethodType.SHOW_NEW_POST_BOX, error)
            }
            117 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra becomes UserId.DEFAULT; any id that is not isReal is treated
                    // the same as a cancel.
                    val userId = data.getParcelableExtra<UserId>("user_id") ?: UserId.DEFAULT
                    if (userId.isReal) {
                        val result = JSONObject().apply {
                            put("id", userId.value)
                        }
                        browser.sendSuccessEvent(JsApiMethodType.USERS_SEARCH, result)
                    } else {
                        val error = VkAppsErrors.Client.USER_DENIED
                        browser.sendFailureEvent(JsApiMethodType.USERS_SEARCH, error)
                    }
                } else {
                    val error = VkAppsErrors.Client.USER_DENIED
                    browser.sendFailureEvent(JsApiMethodType.USERS_SEARCH, error)
                }
            }
            118 -> {
                // Clip box results go to vkUiRxBus, not the browser, tagged with this app id and
                // the request id so listeners can match them.
                val reqId = data?.getStringExtra("request_id") ?: ""
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        vkUiRxBus.publishEvent(VkUiClipBoxResult(requestId = reqId, appId = appId))
                    }
                    // Cancel and every other non-OK code both publish VkUiClipBoxFailed, differing
                    // only in the failure type.
                    Activity.RESULT_CANCELED -> {
                        vkUiRxBus.publishEvent(
                            VkUiClipBoxFailed(appId = appId, requestId = reqId, result = VkUiUploadFailure(
                                type = VkUiUploadFailureType.CANCELLED
                            ))
                        )
                    }
                    else -> {
                        vkUiRxBus.publishEvent(
                            VkUiClipBoxFailed(appId = appId, requestId = reqId, result = VkUiUploadFailure(
                                type = VkUiUploadFailureType.ERROR
                            ))
                        )
                    }
                }
            }
            123 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        browser.sendSuccessEvent(JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT, BaseWebBridge.createSuccessData())
                    }
                    Activity.RESULT_CANCELED -> {
                        browser.sendFailureEvent(
                            JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT,
                            VkAppsErrors.Client.USER_DENIED
                        )
                    }
                    else -> {
                        browser.sendFailureEvent(
                            JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT,
                            VkAppsErrors.Client.UNKNOWN_ERROR
                        )
                    }
                }
            }
            124 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        browser.sendSuccessEvent(JsApiMethodType.VERIFY_USER_BY_SERVICE, BaseWebBridge.createSuccessData())
                    }
                    // Here a cancel maps to INACTIVE_SCREEN rather than USER_DENIED.
                    Activity.RESULT_CANCELED -> {
                        browser.sendFailureEvent(
                            event = JsApiMethodType.VERIFY_USER_BY_SERVICE,
                            reason = VkAppsErrors.Client.INACTIVE_SCREEN
                        )
                    }
                    else -> {
                        browser.sendFailureEvent(
                            event = JsApiMethodType.VERIFY_USER_BY_SERVICE,
                            reason = VkAppsErrors.Client.UNKNOWN_ERROR
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends app invites to the users picked on the invite screen. With RESULT_OK but no
     * "result_ids" array nothing is sent back at all; otherwise the reply waits for the network
     * request.
     */
    private fun handleInviteResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val resultIdsArray = data.getLongArrayExtra("result_ids")
            if (resultIdsArray != null) {
                // The list is captured by the error callback so the failure can report every id as
                // not sent.
                val ids = resultIdsArray.toList()
                val requestKey = data.getStringExtra("request_key")

                disposables.add(
                    superappApi.app.sendAppInviteRequest(
                        appId = appId,
                        userIds = ids.map { it.toUserId() },
                        requestKey = requestKey
                    ).wrapProgress(context).subscribe(
                        {
                            // Success is reported only after the server call completes, never
                            // directly on the screen result.
                            val result = JSONObject().put("success", true)
                            browser.sendSuccessEvent(JsApiMethodType.SHOW_INVITE_BOX, result)
                        },
                        {
                            // The throwable is mapped to an API error, and nonSentIds lists all
                            // requested ids, since the whole request is treated as failed.
                            browser.sendFailureEvent(JsApiMethodType.SHOW_INVITE_BOX, VkAppsErrors.provideForApi(it), "nonSentIds" to ids.toTypedArray())
                        }
                    )
                )
            }
        } else {
            // A non-OK code or a missing Intent is a user denial.
            browser.sendFailureEvent(JsApiMethodType.SHOW_INVITE_BOX, VkAppsErrors.Client.USER_DENIED)
        }
    }

    /**
     * Adds the app to the community picked on screen and replies with the typed AddToCommunity
     * event instead of a JsApiMethodType event.
     */
    private fun handleAddToCommunityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The default 0 doubles as "nothing picked"; any id that is zero or negative skips the
            // request, and then no reply or error is sent.
            val groupId = data.getLongExtra("picked_group_id", 0L)
            val shouldSendPush = data.getBooleanExtra("should_send_push", false)

            if (groupId > 0) {
                disposables.add(
                    superappApi.app.sendAppsAddToGroup(
                        appId = appId,
                        groupId = groupId,
                        shouldSendPush = shouldSendPush
                    ).subscribe(
                        {
                            // The reply carries the picked group id, and a toast confirms the
                            // addition to the user.
                            browser.sendResponse(
                                EventNames.AddToCommunity,
                                AddToCommunity.Response(data = AddToCommunity.Response.Data(groupId))
                            )
                            superappUiRouter.showToast(context.getString(R.string.vk_apps_app_added_to_community))
                        },
                        {
                            // The bridge error is built from the throwable, and the user sees a
                            // generic network error toast.
                            browser.sendError(
                                EventNames.AddToCommunity,
                                AddToCommunity.Error(
                                    error = EventFactory.createError(
                                        EventNames.AddToCommunity,
                                        browser,
                                        it
                                    )
                                )
                            )
                            superappUiRouter.showToast(context.getString(R.string.vk_apps_common_network_error))
                        }
                    )
                )
            }
        } else {
            // Non-OK codes or a missing Intent produce a user-denied error for AddToCommunity.
            browser.sendError(
                EventNames.AddToCommunity,
                AddToCommunity.Error(
                    error = EventFactory.createUserDeniedError(
                        EventNames.AddToCommunity,
                        browser
                    )
                )
            )
        }
    }

    /**
     * Should run when the host goes away so pending request callbacks stop reaching the browser
     * and showing toasts.
     */
    fun onDestroy() {
        // clear disposes every held subscription but keeps the container usable, so later results
        // could still add new ones.
        disposables.clear()
        sharingController.onDestroy()
    }
}
