/*
 * Handles a failed order box request by closing the dialog, then reporting the error to the web
 * page as a failed order box event.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.ui.VkDialogInterface

private class OrderBoxErrorHandler(
    private val dialog: VkDialogInterface,
    private val view: VkBrowserView
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        dialog.dismiss()
        // createForApi turns the throwable into the error payload that the page receives.
        view.browser.sendEventFailed(
            method = JsApiMethodType.SHOW_ORDER_BOX,
            data = VkAppsErrors.createForApi(error)
        )
    }
}
