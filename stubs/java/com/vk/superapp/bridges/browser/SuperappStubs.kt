// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.bridges.browser): called members only.
package com.vk.superapp.bridges.browser

/** Told when a mini app opens and closes. */
interface VkWebAppOpenCallback {
    fun onWebAppOpen(appId: Long)
    fun onWebAppClose(appId: Long)
}
