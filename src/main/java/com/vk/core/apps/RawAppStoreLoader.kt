/*
 * Reads the app store name from metadata, or null when the key is absent.
 */
package com.vk.core.apps

internal object RawAppStoreLoader : () -> String? {
    override fun invoke(): String? {
        return VkBuildConfig.metadata.getString("com.vk.APP_STORE_NAME")
    }
}
