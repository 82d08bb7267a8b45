/*
 * Callback invoked with the groups the user confirmed for a GET_GROUP_INFO request; it turns that
 * choice into either a failed or a successful bridge event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors

internal class ConfirmedGroupsHandler(
    private val groups: List<WebGroupShortInfo>,
    private val bridge: JsVkBrowserCoreBridge,
    private val delegate: JsCommunityBridgeDelegate
) : (List<WebGroupShortInfo>) -> Unit {
    override fun invoke(confirmedGroups: List<WebGroupShortInfo>) {
        // Denial needs both conditions: some requested group has isClosed equal to 2 and the user
        // confirmed none. An empty confirmation with no such group still takes the success branch.
        if (groups.any { it.isClosed == 2 } && confirmedGroups.isEmpty()) {
            bridge.sendEventFailed(
                JsApiMethodType.GET_GROUP_INFO,
                VkAppsErrors.Client.USER_DENIED
            )
        } else {
            delegate.bridge.sendEventSuccess(
                JsApiMethodType.GET_GROUP_INFO,
                delegate.prepareGroupsForEvent(confirmedGroups)
            )
        }
    }
}
