/*
 * Builds calls for three goods-order API methods. Two of them, creating an order and reading item
 * data, are keyed by app id and item id, and the third reads an order by its id. Each builder adds
 * its required parameters unconditionally, since none is nullable, and hands a private parser to
 * InternalApiMethodCall. Every parser reads a RootResponseDto envelope with Gson and returns the
 * inner DTO of that method's own type.
 */
package com.vk.superapp.api.generated.goodsOrders

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersGoodItemDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersNewOrderItemDto
import com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface GoodsOrdersService {
  public fun goodsOrdersCreateOrder(appId: Int, itemId: String):
      ApiMethodCall<GoodsOrdersNewOrderItemDto> {
    val call = InternalApiMethodCall<GoodsOrdersNewOrderItemDto>("goodsOrders.createOrder",
        ::parseCreateOrderResponse)
    // 0 here equals GoodsOrdersCreateOrderRestrictions.APP_ID_MIN; item_id is a String and gets no
    // bound.
    call.addParam("app_id", appId, 0)

    call.addParam("item_id", itemId)

    return call
  }

  public fun goodsOrdersGetItemData(appId: Int, itemId: String): ApiMethodCall<GoodsOrdersGoodItemDto>
      {
    val call = InternalApiMethodCall<GoodsOrdersGoodItemDto>("goodsOrders.getItemData",
        ::parseGetItemDataResponse)
    call.addParam("app_id", appId, 0)

    call.addParam("item_id", itemId)

    return call
  }

  /**
   * Unlike the other two builders, this one takes no app id, only the order id.
   */
  public fun goodsOrdersGetOrder(orderId: Int): ApiMethodCall<GoodsOrdersOrderItemDto> {
    val call = InternalApiMethodCall<GoodsOrdersOrderItemDto>("goodsOrders.getOrder",
        ::parseGetOrderResponse)
    call.addParam("order_id", orderId, 0)
    return call
  }

  private fun parseCreateOrderResponse(reader: JsonReader): GoodsOrdersNewOrderItemDto {
    // The TypeToken must name the same DTO class as the generic argument; with a mismatch Gson
    // would build a different object and the cast below would throw a ClassCastException.
    val root = GsonHolder.gson.fromJson<RootResponseDto<GoodsOrdersNewOrderItemDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java,
        GoodsOrdersNewOrderItemDto::class.java).type)
    return root.response as GoodsOrdersNewOrderItemDto
  }

  private fun parseGetItemDataResponse(reader: JsonReader): GoodsOrdersGoodItemDto {
    val root = GsonHolder.gson.fromJson<RootResponseDto<GoodsOrdersGoodItemDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java,
        GoodsOrdersGoodItemDto::class.java).type)
    return root.response as GoodsOrdersGoodItemDto
  }

  private fun parseGetOrderResponse(reader: JsonReader): GoodsOrdersOrderItemDto {
    val root = GsonHolder.gson.fromJson<RootResponseDto<GoodsOrdersOrderItemDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java,
        GoodsOrdersOrderItemDto::class.java).type)
    return root.response as GoodsOrdersOrderItemDto
  }

  /**
   * Each restrictions object holds the minimum that its matching builder passes to addParam.
   */
  public object GoodsOrdersCreateOrderRestrictions {
    public const val APP_ID_MIN: Long = 0L
  }

  public object GoodsOrdersGetItemDataRestrictions {
    public const val APP_ID_MIN: Long = 0L
  }

  public object GoodsOrdersGetOrderRestrictions {
    public const val ORDER_ID_MIN: Long = 0L
  }
}
