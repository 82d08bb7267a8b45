// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.ui.router): called members only.
package com.vk.superapp.browser.ui.router

/** Answers a request for the user's permissions. */
interface VkWebAppPermissionCallback {
    fun onPermissionsGranted(scopes: List<String>) = Unit
    fun onPermissionsError(error: Throwable)
}
