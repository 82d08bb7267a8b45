/*
 * Reports that the user refused the allow-messages-from-group request: a user-denied error for
 * that event goes out on the command's bridge, and a deny settings-box event is logged through its
 * analytics.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.EventNames

internal class AllowMessagesDenyAction(
    private val command: VkUiAllowMessagesFromGroupCommand
) : () -> Unit {

    override fun invoke() {
        command.bridge?.let { bridge ->
            bridge.sendError(
                EventNames.AllowMessagesFromGroup,
                AllowMessagesFromGroup.Error(errorData = EventFactory.createUserDeniedError((EventNames.AllowMessagesFromGroup), bridge))
            )
        }
        // The two null checks are separate, so the analytics event is logged even when no bridge
        // is present.
        command.analytics?.addSettingsBoxEvent(
            "allow_messages_from_group",
            "deny"
        )
    }
}
