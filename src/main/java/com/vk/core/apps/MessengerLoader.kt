/*
 * Reads the standalone-messenger metadata flag, or false when the key is absent.
 */
package com.vk.core.apps

internal object MessengerLoader : () -> Boolean {
    override fun invoke(): Boolean {
        return VkBuildConfig.metadata.getBoolean("com.vk.STANDALONE_MESSENGER", false)
    }
}
