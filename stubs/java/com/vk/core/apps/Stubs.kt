// Stand-in for VK SDK classes not in the tree (package com.vk.core.apps): called members only.
package com.vk.core.apps

import android.content.pm.ApplicationInfo

enum class VkBuildAppStore(val serializeName: String) {
    GOOGLE("google"),
    UNKNOWN("unknown");

    companion object {
        fun deserialize(name: String?): VkBuildAppStore = values().firstOrNull { it.serializeName == name } ?: UNKNOWN
    }
}

object BuildInfo {
    /**
     * Before VkBuildConfig.init the build counts as a release one.
     */
    fun isReleaseApp(): Boolean =
        !VkBuildConfig.isMetadataInitialized ||
            (VkBuildConfig.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0

    /** The authority of the host app's FileProvider (declared as "<application id>.provider"). */
    val fileProviderAuthority: String get() = "${VkBuildConfig.applicationId}.provider"
}
