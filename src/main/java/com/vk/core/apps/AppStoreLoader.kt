/*
 * Builds the app store value by deserializing the raw app store metadata string.
 */
package com.vk.core.apps

internal object AppStoreLoader : () -> VkBuildAppStore {
    override fun invoke(): VkBuildAppStore {
        return VkBuildAppStore.deserialize(VkBuildConfig.rawAppStore)
    }
}
