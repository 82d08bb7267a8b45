/*
 * Turns a permission answer for adding a mini app snippet to a chat into the next step: a granted
 * answer opens a confirmation dialog, and a refused one reports an access-denied failure to the
 * web bridge.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class ConfirmChatSnippetAction(
    private val delegate: JsChatDelegate,
    private val appId: Long,
    private val title: String,
    private val subtitle: String?,
    private val allowSmall: Boolean
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            // The small dialog needs a numeric dialog id, so with no presenter or no id the full
            // dialog, keyed by app id, is shown instead.
            val dialogId = delegate.presenter?.dialogId?.toLong()
            if (dialogId != null) {
                delegate.showSmallConfirmationDialog(
                    dialogId = dialogId,
                    title = title,
                    subtitle = subtitle,
                    allowSmall = allowSmall
                )
            } else {
                delegate.showFullConfirmationDialog(
                    appId = appId,
                    title = title,
                    subtitle = subtitle
                )
            }
        } else {
            delegate.bridge.sendEventFailed(JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT, VkAppsErrors.Client.ACCESS_DENIED)
        }
    }
}
