// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.commands): called members only.
package com.vk.superapp.browser.internal.commands

import android.app.Activity
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

/** Lets a mini app pick one of the user's contacts. */
internal class VkUiContactsCommand(val activity: Activity) : VkUiBaseCommand() {
    override fun execute(data: String?) {
        if (bridge?.onJsApiCalled(JsApiMethodType.OPEN_CONTACTS, data) != true) return
        OpenContactsUiAction(this).invoke()
    }

    fun onContactsDenied() {
        bridge?.sendEventFailed(JsApiMethodType.OPEN_CONTACTS, VkAppsErrors.Client.USER_DENIED)
    }
}
