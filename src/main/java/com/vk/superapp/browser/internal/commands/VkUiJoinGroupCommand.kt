/*
 * Handles a web app's request to join a group as a chain of steps: validate group_id, check the
 * current user's membership, load the group, ask the user to confirm, then join. Each asynchronous
 * step starts the next one from its success callback. Every failure path ends the request with
 * exactly one failed JOIN_GROUP event. Each request is started inside disposables?.add(...), so if
 * disposables is null the argument is never evaluated and no network call is made.
 */
package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

import org.json.JSONException
import org.json.JSONObject

internal class VkUiJoinGroupCommand(
    val fragment: Fragment
) : VkUiBaseCommand() {

    override fun execute(data: String?) {
        try {
            // A non-numeric group_id makes getLong throw JSONException, which the catch below
            // turns into INVALID_PARAMS, the same result as a zero or negative id.
            val json = JSONObject(data)
            if (!json.has("group_id")) {
                bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.MISSING_PARAMS)
            } else if (json.getLong("group_id") <= 0L) {
                bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
            } else {
                checkMembership(json.getLong("group_id"))
            }
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    private fun sendOk() {
        bridge?.sendEventSuccess(JsApiMethodType.JOIN_GROUP, JSONObject().apply { put("result", true) })
    }

    /**
     * An existing member gets success at once, with no confirmation screen and no join call. Only
     * non-members go on to loadGroup.
     */
    private fun checkMembership(groupId: Long) {
        val user = superappAuth.getAuth()
        disposables?.add(
            superappApi.group
                .sendGroupsIsMember(id = groupId, userId = user.userId)
                .subscribe({ isMember ->
                    if (isMember) {
                        sendOk()
                    } else {
                        loadGroup(groupId)
                    }
                }, { e ->
                    if (e is VKApiExecutionException && e.code == 15) {
                        bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
                    } else {
                        bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, e)
                    }
                })
        )
    }

    /**
     * A closed group is rejected as INVALID_PARAMS before any confirmation screen is shown.
     */
    private fun loadGroup(groupId: Long) {
        disposables?.add(
            superappApi.group
                .sendGroupsGetById(groupId = groupId)
                .subscribe({ group ->
                    if (group.isClosed) {
                        bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
                    } else {
                        requestUserPermission(group)
                    }
                }, { e ->
                    bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, e)
                })
        )
    }

    /**
     * The "show" analytics event is logged right after the screen is opened, not when the user
     * answers. Negative and cancel are handled the same way: USER_DENIED plus a "deny" event. Only
     * onPositive continues to joinGroup.
     */
    private fun requestUserPermission(group: WebGroup) {
        superappUiRouter.openConfirmationScreen(
            permission = SuperappUiRouterBridge.ClientPermission.GroupJoin(group),
            listener = object : WebAppBottomSheetData.OnClickListener {
                override fun onNegative() {
                    bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.USER_DENIED)
                    analytics?.addSettingsBoxEvent("join_group", "deny")
                }

                override fun onPositive() {
                    joinGroup(group)
                    analytics?.addSettingsBoxEvent("join_group", "allow")
                }

                override fun onCancel() {
                    bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.USER_DENIED)
                    analytics?.addSettingsBoxEvent("join_group", "deny")
                }
            }
        )
        analytics?.addSettingsBoxEvent("join_group", "show")
    }

    /**
     * isPublic is always false here. doOnNext runs GroupsUpdatedNotifier before the success
     * handler, so the groups-updated notification fires before sendOk. The notifier ignores the
     * emitted value.
     */
    private fun joinGroup(group: WebGroup) {
        disposables?.add(
            superappApi.group
                .sendGroupsJoin(
                    id = group.id,
                    isPublic = false
                )
                .doOnNext(GroupsUpdatedNotifier)
                .subscribe({
                    sendOk()
                }, { e ->
                    bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, e)
                })
        )
    }
}
