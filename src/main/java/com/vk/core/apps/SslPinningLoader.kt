/*
 * Reads the SSL pinning metadata flag, which defaults to enabled when absent.
 */
package com.vk.core.apps

internal object SslPinningLoader : () -> Boolean {
    override fun invoke(): Boolean {
        return VkBuildConfig.metadata.getBoolean("com.vk.network.is_ssl_pinning", true)
    }
}
