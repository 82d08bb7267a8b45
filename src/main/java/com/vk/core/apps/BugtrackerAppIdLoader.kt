/*
 * Reads the bugtracker app id from metadata, or -1 when the key is absent.
 */
package com.vk.core.apps

internal object BugtrackerAppIdLoader : () -> Int {
    override fun invoke(): Int {
        return VkBuildConfig.metadata.getInt("com.vk.bugtracker.android.appIdentifier", -1)
    }
}
