package com.vk.superapp.browser.internal.bridges.js.features

import android.content.res.Resources
import android.text.TextUtils
import com.vk.core.extensions.getLongOrNull
import com.vk.core.extensions.getOptStringOrNull
import com.vk.core.util.toJSONArray
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AddToCommunity
import com.vk.superapp.js.bridge.events.EventNames
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.floor

/**
 * Bridge delegate for handling community-related JS API methods
 * (VKWebAppAddToCommunity, GetCommunityToken, GetGroupInfo, etc.).
 */
@Suppress("TooGenericExceptionCaught")
open class JsCommunityBridgeDelegate(
    open val bridge: JsVkBrowserCoreBridge,
    protected open val authDelegate: JsAuthDelegate
) {

    /**
     * Handles VKWebAppAddToCommunity method call from JS.
     * Calls the view's addToCommunity if the call is allowed.
     *
     * @param data JSON string with parameters.
     */
    fun delegateVKWebAppAddToCommunity(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent("VKWebAppAddToCommunity")

        val errorCreator = object : ErrorCreator {
            override fun wrapClientError(clientError: Responses.ClientError): AddToCommunity.Error =
                AddToCommunity.Error(error = clientError)

            override fun getEventName(): EventNames = EventNames.AddToCommunity
        }

        // When onJsApiCalled refuses the call, the view is never asked to open the dialog.
        if (!bridge.onJsApiCalled(data, errorCreator)) return

        bridge.presenter?.view?.addToCommunity()
    }

    /**
     * Handles VKWebAppGetCommunityAuthToken method call from JS.
     * Requests community auth token via the auth delegate.
     *
     * @param data JSON string with request parameters.
     */
    fun delegateVKWebAppGetCommunityAuthToken(data: String) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_COMMUNITY_AUTH_TOKEN.fullName)

        if (!bridge.onJsApiCalled(JsApiMethodType.GET_COMMUNITY_AUTH_TOKEN, data)) return

        authDelegate.handleGetAuthTokenData(data,
            isCommunityAuthToken = true,
            method = JsApiMethodType.GET_COMMUNITY_AUTH_TOKEN
        )
    }

    /**
     * Handles VKWebAppGetCommunityToken method call from JS.
     * Requests community token via the auth delegate.
     *
     * @param data JSON string with request parameters.
     */
    fun delegateVKWebAppGetCommunityToken(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_COMMUNITY_TOKEN.fullName)

        if (!bridge.onJsApiCalled(JsApiMethodType.GET_COMMUNITY_TOKEN, data)) return

        // The null check comes after onJsApiCalled, so a permitted call without data is answered
        // with MISSING_PARAMS.
        if (data == null) {
            bridge.sendEventFailed(JsApiMethodType.GET_COMMUNITY_TOKEN, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }

        authDelegate.handleGetAuthTokenData(data,
            isCommunityAuthToken = true,
            method = JsApiMethodType.GET_COMMUNITY_TOKEN
        )
    }

    /**
     * Handles VKWebAppGetGroupInfo method call from JS.
     * Parses group_id or group_ids from data, fetches group short info via API,
     * asks the user to confirm private groups and sends the result back to JS.
     *
     * @param data JSON string with group_id (Long) or group_ids (comma-separated string).
     */
    fun delegateVKWebAppGetGroupInfo(data: String?) {
        // Unlike the other handlers, a null payload returns before analytics and onJsApiCalled, so
        // JS gets no reply.
        if (data == null) return

        val coreBridge = bridge
        coreBridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_GROUP_INFO.fullName)

        if (!coreBridge.onJsApiCalled(JsApiMethodType.GET_GROUP_INFO, data)) return

        try {
            val json = JSONObject(data)

            val groupId = json.getLongOrNull("group_id")
            // A single group_id becomes a one-element list; with neither key present the list
            // stays empty.
            val ids = groupId?.let { listOf(it) } ?: emptyList()

            val groupIds = json.getOptStringOrNull("group_ids")
                ?.split(",")
                ?.mapNotNull { it.trim().toLongOrNull() }
                ?.takeIf { it.isNotEmpty() }

            // group_ids wins over group_id when it yields at least one number; entries that are
            // not numbers are skipped, so "1, x,3" gives [1, 3].
            val fetchIds = groupIds ?: ids

            val disposable = superappApi.group.sendGetGroupsShortInfo(fetchIds)
                .subscribe({ groups ->
                    collectGroups(0, groups, emptyList(), GroupInfoCallback(groups, coreBridge, this))
                }, { throwable ->
                    coreBridge.sendEventFailed(JsApiMethodType.GET_GROUP_INFO, throwable)
                })

            // Adding the subscription to the view's disposables ties it to the view; with no view
            // it is not tracked.
            coreBridge.presenter?.view?.disposables?.add(disposable)
        } catch (e: Exception) {
            coreBridge.sendEventFailed(JsApiMethodType.GET_GROUP_INFO, VkAppsErrors.Client.INVALID_PARAMS)
            WebLogger.e(e)
        }
    }

    /**
     * Handles VKWebAppJoinGroup method call from JS.
     * Executes the JOIN_GROUP command from the commands controller on the UI thread.
     *
     * @param data JSON string with request parameters, or null.
     */
    fun delegateVKWebAppJoinGroup(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.JOIN_GROUP.fullName)

        if (!bridge.onJsApiCalled(JsApiMethodType.JOIN_GROUP, data)) return

        // The command may touch UI, so it runs on the UI thread; the presenter is read again there
        // and may have gone.
        bridge.runUiThread {
            bridge.presenter?.commandsController?.getCmd(VkUiCommand.JOIN_GROUP)
                ?.execute(data)
        }
    }

    /**
     * Handles VKWebAppShowCommunityWidgetPreviewBox method call from JS.
     * Merges [data] with current app id, title and icon, then executes
     * the COMMUNITY_WIDGET_PREVIEW_BOX command to show the widget preview box.
     *
     * @param data JSON string with optional params to merge.
     */
    @Throws(JSONException::class)
    fun delegateVKWebAppShowCommunityWidgetPreviewBox(data: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, data)) return

        val presenter = bridge.presenter ?: return
        val app = presenter.optionalApp() ?: return

        // An empty or null payload starts from an empty object; the app fields are then put over
        // any of the same keys sent by JS.
        val obj = if (TextUtils.isEmpty(data)) JSONObject() else JSONObject(data)

        obj.put("app_id", app.id)
        obj.put("app_name", app.title)
        obj.put(
            "app_icon",
            app.icon.getImageByWidth(
                floor(48.0 * Resources.getSystem().displayMetrics.density).toInt()
            ).url
        )

        // The result is not reported here; a missing command controller or command silently does
        // nothing.
        presenter.commandsController?.getCmd(VkUiCommand.COMMUNITY_WIDGET_PREVIEW_BOX)?.execute(obj.toString())
    }

    /**
     * Converts groups to JSON, marking the group that authored the current app.
     * A single group is returned as is, several are wrapped into a "result" array.
     */
    internal fun prepareGroupsForEvent(groups: List<WebGroupShortInfo>): JSONObject {
        val groupsJson = groups.map { group ->
            val app = bridge.presenter?.requireApp()
            // Group ids are positive while an owner id for a community is negative, so the id is
            // negated before comparing; group 42 matches authorOwnerId -42.
            val isAppAuthor = app != null && -group.info.id == app.authorOwnerId
            group.toJson(isAppAuthor)
        }
        // With one group the object itself is sent, with several they go under "result"; an empty
        // list would make groupsJson[0] throw, which GroupInfoCallback avoids only when the
        // fetched list was non-empty.
        return if (groupsJson.size > 1) {
            JSONObject().put("result", groupsJson.toJSONArray())
        } else {
            groupsJson[0]
        }
    }

    /**
     * Recursively collects groups for VKWebAppGetGroupInfo. Shows a confirmation dialog
     * for private groups; if the user declines, returns empty list.
     */
    private fun collectGroups(
        index: Int,
        groups: List<WebGroupShortInfo>,
        result: List<WebGroupShortInfo>,
        onComplete: (List<WebGroupShortInfo>) -> Unit
    ) {
        // Groups are walked one at a time so each private-group dialog waits for the previous
        // answer; the callback fires once, after the last index or on the first refusal.
        if (index > groups.lastIndex) {
            onComplete(result)
            return
        }

        val group = groups[index]
        // Only groups whose isClosed equals GROUP_PRIVATE_STATUS need the user's consent; other
        // groups are added without asking.
        if (group.isClosed == GROUP_PRIVATE_STATUS) {
            // With no presenter or view the dialog is never shown and onComplete is never called,
            // so JS gets no answer.
            bridge.presenter?.view?.apply {
                showPrivateGroupConfirmDialog(group) { isGranted ->
                    if (isGranted) {
                        collectGroups(index + 1, groups, result + group, onComplete)
                    } else {
                        // One refusal drops every group, including ones already accepted, rather
                        // than returning a partial list.
                        onComplete(emptyList())
                    }
                }
            }
        } else {
            collectGroups(index + 1, groups, result + group, onComplete)
        }
    }

    /**
     * Sends the collected groups back to JS for VKWebAppGetGroupInfo.
     */
    private class GroupInfoCallback(
        private val groups: List<WebGroupShortInfo>,
        private val bridge: JsVkBrowserCoreBridge,
        private val delegate: JsCommunityBridgeDelegate
    ) : (List<WebGroupShortInfo>) -> Unit {
        override fun invoke(collectedGroups: List<WebGroupShortInfo>) {
            // An empty collected list after a non-empty fetch can only come from a refusal, so it
            // is reported as USER_DENIED.
            if (groups.isNotEmpty() && collectedGroups.isEmpty()) {
                bridge.sendEventFailed(JsApiMethodType.GET_GROUP_INFO, VkAppsErrors.Client.USER_DENIED)
            } else {
                bridge.sendEventSuccess(JsApiMethodType.GET_GROUP_INFO, delegate.prepareGroupsForEvent(collectedGroups))
            }
        }
    }

    companion object {
        /**
         * Group privacy status value for private groups.
         */
        @Deprecated("deprecated")
        const val GROUP_PRIVATE_STATUS = 2
    }
}
