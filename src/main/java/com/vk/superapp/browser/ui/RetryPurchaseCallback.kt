/*
 * Maps the retry-purchase sheet's outcomes for the given method type: retry runs the supplied
 * callback, while dismissing and continuing to play both report USER_DENIED.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderRetryPurchaseSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

internal class RetryPurchaseCallback(
    private val view: VkBrowserView,
    private val type: JsApiMethodType,
    private val callback: () -> Unit
) : VkOrderRetryPurchaseSheetDialog.Callback {
    override fun onDismiss() = onContinuePlaying()
    override fun onContinuePlaying() = view.browser.sendFailureEvent(type, VkAppsErrors.Client.USER_DENIED)
    override fun onRetry() = callback()
}
