/*
 * Reads the dynamic-build metadata flag, or false when the key is absent.
 */
package com.vk.core.apps

internal object DynamicBuildLoader : () -> Boolean {
    override fun invoke(): Boolean {
        return VkBuildConfig.metadata.getBoolean("com.vk.IS_DYNAMIC_BUILD", false)
    }
}
