package com.vk.superapp.browser.internal.commands

import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.group.WebGroup

/**
 * Hands the allowed intents for [group] back to the command.
 */
internal class ContactsPickerUiRunnable(
    private val command: VkUiAllowMessagesFromGroupCommand,
    private val group: WebGroup
) : (List<AppIntent>) -> Unit {

    /**
     * Runs once per picker result; the group is fixed when this is built.
     */
    override fun invoke(allowedIntents: List<AppIntent>) {
        command.allowMessagesFromGroup(group, allowedIntents)
    }
}
