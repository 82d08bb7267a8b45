/*
 * Handles the order confirmation sheet. Confirming turns the auto-buy checkbox state into an
 * AutoBuyStatus and asks the view to confirm the order with the app id, order id and confirm hash.
 * Dismissing reports a user-denied failure for the order box to the web page.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderConfirmSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

class OrderConfirmFormCallback(
    private val view: VkBrowserView,
    private val application: WebApiApplication,
    private val orderInfo: WebOrderInfo
) : VkOrderConfirmSheetDialog.Callback {

    override fun onConfirm(isAutoBuyChecked: Boolean?) {
        // The nullable flag keeps three cases apart, so a null flag sends DISABLED rather than
        // being treated as an unchecked box.
        val autoBuyStatus = when (isAutoBuyChecked) {
            true -> AutoBuyStatus.CHECKED
            false -> AutoBuyStatus.UNCHECKED
            null -> AutoBuyStatus.DISABLED
        }
        view.confirmOrder(
            autoBuyStatus = autoBuyStatus,
            appId = application.id,
            orderId = orderInfo.orderId,
            confirmHash = orderInfo.confirmHash.orEmpty()
        )
    }

    override fun onDismiss() {
        view.browser.sendFailureEvent(
            event = JsApiMethodType.SHOW_ORDER_BOX,
            reason = VkAppsErrors.Client.USER_DENIED
        )
    }
}
