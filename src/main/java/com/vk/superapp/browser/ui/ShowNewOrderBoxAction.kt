/*
 * Shows the given dialog, then asks the view to show the new order box for the app and order,
 * passing it the same dialog.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.core.ui.VkDialogInterface

private class ShowNewOrderBoxAction(
    private val view: VkBrowserView,
    private val dialog: VkDialogInterface,
    private val application: WebApiApplication,
    private val orderInfo: JsShowOrderBoxDelegate.OrderInfo
) : Function0<Unit> {
    override fun invoke() {
        // The dialog is shown first, so it is already visible when the view receives it.
        dialog.show()
        view.showNewOrderBox(
            dialog = dialog,
            application = application,
            orderInfo = orderInfo
        )
    }
}
