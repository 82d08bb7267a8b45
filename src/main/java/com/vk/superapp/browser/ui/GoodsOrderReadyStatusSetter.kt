/*
 * Dialog callback that marks one goods order as ready by storing true under its id in the view's
 * shared goodsOrderMapIsReadyStatus map.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.ui.VkDialogInterface

private class GoodsOrderReadyStatusSetter(
    private val view: VkBrowserView,
    private val goodsOrderId: Int
) : Function1<VkDialogInterface, Unit> {
    override fun invoke(dialog: VkDialogInterface) {
        view.goodsOrderMapIsReadyStatus.put(goodsOrderId, true)
    }
}
