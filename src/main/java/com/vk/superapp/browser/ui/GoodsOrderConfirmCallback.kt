/*
 * Handles the user's answer in the goods order confirmation sheet. Confirming opens the goods
 * order web view with the stored order data, and dismissing reports a user-denied failure for the
 * goods order box to the web page.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderConfirmSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

class GoodsOrderConfirmCallback(
    private val view: VkBrowserView,
    private val application: WebApiApplication,
    private val goodsOrderData: String
) : VkOrderConfirmSheetDialog.Callback {

    /**
     * The auto-buy flag is ignored here, and only the application and order data are passed on.
     */
    override fun onConfirm(isAutoBuyChecked: Boolean?) = view.showGoodsOrderWebView(application, goodsOrderData)

    override fun onDismiss() {
        view.browser.sendFailureEvent(
            event = JsApiMethodType.SHOW_GOODS_ORDER_BOX,
            reason = VkAppsErrors.Client.USER_DENIED
        )
    }
}
