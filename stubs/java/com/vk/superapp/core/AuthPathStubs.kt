// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core): called members only.
package com.vk.superapp.core

class SuperappConfig {
    /** The host app's name, VK app id and version, as the kit reports them. */
    class AppInfo(
        val appName: String,
        val appId: String,
        val appVersion: String,
    )
}
