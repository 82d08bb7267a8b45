/*
 * Starts VK OAuth login via VkClientAuthLib with args built from the start argument; it serves as
 * the success handler in VkExternalAuthDelegate.
 */
package com.vk.auth.external

import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument

internal object LoginServiceClickHandler : (VkExternalAuthStartArgument) -> Unit {
    override fun invoke(externalAuthStartArgument: VkExternalAuthStartArgument) {
        VkClientAuthLib.onLoginServiceClicked(VkOAuthService.VK, VkOAuthService.createVkArgs(externalAuthStartArgument))
    }
}
