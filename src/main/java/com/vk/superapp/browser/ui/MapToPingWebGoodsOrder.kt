/*
 * Mapper that pairs each goods order item with the ping value fixed at construction, producing a
 * PingWebGoodsOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto

private class MapToPingWebGoodsOrder(private val ping: Int) : (GoodsOrdersOrderItemDto) -> PingWebGoodsOrder {
    override fun invoke(goodsOrderStatus: GoodsOrdersOrderItemDto): PingWebGoodsOrder =
        PingWebGoodsOrder(goodsOrderStatus, ping)
}
