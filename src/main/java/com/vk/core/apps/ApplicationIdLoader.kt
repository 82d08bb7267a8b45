/*
 * Supplies the application id as the package name of the initialized context.
 */
package com.vk.core.apps

internal object ApplicationIdLoader : () -> String {
    override fun invoke(): String {
        return VkBuildConfig.context.packageName
    }
}
