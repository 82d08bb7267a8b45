/*
 * Handles the invite-friend dialog. OK sends the invite for the stored user and message, and
 * cancel reports a user-denied failure for the invite box.
 */
package com.vk.superapp.browser.ui

import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

class InviteFriendDialogCallback(
    private val view: VkBrowserView,
    private val userId: UserId,
    private val message: String,
) : SuperappUiRouterBridge.OnDialogCallback {

    override fun onCancel() {
        view.browser.sendFailureEvent(JsApiMethodType.SHOW_INVITE_BOX, VkAppsErrors.Client.USER_DENIED)
    }

    override fun onOk() {
        view.sendInviteFriend(userId, message)
    }

    /**
     * Dismissing sends no event, unlike cancel, so the web page gets no failure from this path.
     */
    override fun onDismiss() {
        // Empty
    }
}
