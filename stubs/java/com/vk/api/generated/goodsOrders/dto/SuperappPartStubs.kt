// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.goodsOrders.dto): called members only.
package com.vk.api.generated.goodsOrders.dto

/**
 * These stubs have no fields, so Gson drops every field.
 */
class GoodsOrdersOrderItemDto

class GoodsOrdersNewOrderItemDto

class GoodsOrdersGoodItemDto
