/*
 * Reads the autotest metadata flag, and returns false instead of failing when init has not run
 * yet.
 */
package com.vk.core.apps

internal object AutoTestLoader : () -> Boolean {
    override fun invoke(): Boolean {
        return if (VkBuildConfig.isMetadataInitialized) {
            VkBuildConfig.metadata.getBoolean("com.vk.is.autotest", false)
        } else {
            false
        }
    }
}
