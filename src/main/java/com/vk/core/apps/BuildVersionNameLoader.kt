/*
 * Reads the installed package's versionName, and throws IllegalStateException when the package
 * manager or versionName is null.
 */
package com.vk.core.apps

internal object BuildVersionNameLoader : () -> String {
    override fun invoke(): String {
        return VkBuildConfig.context.packageManager
            ?.getPackageInfo(VkBuildConfig.context.packageName, 0)?.versionName ?: error("Please specify version name!")
    }
}
