// Stand-in for VK SDK classes not in the tree (package com.vk.auth.oauth.vk): called members only.
package com.vk.auth.oauth.vk

import android.net.Uri

/** Builds the links that open VK sign-in in the VK app. */
object VkExternalAuthUriBuilder {
    @JvmStatic
    fun buildAppBaseUri(hostPackage: String): Uri = Uri.parse("vkauth://$hostPackage/auth")
}
