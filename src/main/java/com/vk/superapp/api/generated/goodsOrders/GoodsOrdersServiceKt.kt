/*
 * Supplies a GoodsOrdersService using only the interface's default method bodies.
 */
@file:JvmName("GoodsOrdersServiceKt")

package com.vk.superapp.api.generated.goodsOrders

public fun GoodsOrdersService(): GoodsOrdersService {
  return object : GoodsOrdersService {
  }
}
