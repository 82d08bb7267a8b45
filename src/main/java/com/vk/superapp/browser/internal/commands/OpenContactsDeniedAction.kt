/*
 * Fails the open-contacts call on the command's bridge with a user-denied error. The list passed
 * in is ignored, and nothing is sent when the bridge is null.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class OpenContactsDeniedAction(
    private val command: VkUiContactsCommand
) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        command.bridge?.sendEventFailed(
            JsApiMethodType.OPEN_CONTACTS,
            VkAppsErrors.Client.USER_DENIED
        )
    }
}
