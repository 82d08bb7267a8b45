/*
 * Passes a followers-mode change to the UPDATE_FOLLOWERS_MODE command with no payload, and does
 * nothing when the presenter or command is absent.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class JsFollowersModeBridgeDelegate(private val bridge: JsVkBrowserCoreBridge) {

    /**
     * Handles a change of the followers mode
     */
    fun handleFollowersModeChanged() {
        bridge.presenter?.commandsController?.getCmd(VkUiCommand.UPDATE_FOLLOWERS_MODE)?.execute(null as String?)
    }
}
