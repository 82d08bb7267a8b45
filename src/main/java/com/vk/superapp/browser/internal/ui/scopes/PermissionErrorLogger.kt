/*
 * Handles permission failures by logging the throwable through WebLogger and then passing it to
 * the callback's onPermissionsError.
 */
package com.vk.superapp.browser.internal.ui.scopes

import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback
import com.vk.superapp.core.utils.WebLogger

private class PermissionErrorLogger(
    private val callback: VkWebAppPermissionCallback
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        WebLogger.e(throwable)
        callback.onPermissionsError(throwable)
    }
}
