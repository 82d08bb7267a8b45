/*
 * Returns the WebOrderInfo held by a PingWebOrder, for use as a mapping function.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebOrderInfo

private object PingWebOrderInfoGetter : Function1<PingWebOrder, WebOrderInfo> {
    override fun invoke(order: PingWebOrder) = order.webOrderInfo
}
