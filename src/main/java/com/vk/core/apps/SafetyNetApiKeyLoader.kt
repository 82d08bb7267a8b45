/*
 * Reads the SafetyNet API key from metadata, or an empty string when absent.
 */
package com.vk.core.apps

internal object SafetyNetApiKeyLoader : () -> String {
    override fun invoke(): String {
        return VkBuildConfig.metadata.getString("com.vk.SAFETY_NET_API_KEY", "")
    }
}
