// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.orders): called members only.
package com.vk.superapp.api.generated.orders

import com.vk.api.generated.orders.dto.OrdersBuyItemResponseDto
import com.vk.api.generated.orders.dto.OrdersCancelUserSubscriptionResponseDto
import com.vk.api.generated.orders.dto.OrdersConfirmOrderAutoBuyCheckedDto
import com.vk.api.generated.orders.dto.OrdersConfirmOrderResponseDto
import com.vk.api.generated.orders.dto.OrdersConfirmSubscriptionResponseDto
import com.vk.api.generated.orders.dto.OrdersCreateOrderResponseDto
import com.vk.api.generated.orders.dto.OrdersCreateSubscriptionResponseDto
import com.vk.api.generated.orders.dto.OrdersGetUserSubscriptionResponseDto
import com.vk.api.generated.orders.dto.OrdersPersonalDiscountDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.rootCall

/** Builds calls of the orders.* methods; parameters left null are not sent. */
interface OrdersService {
    fun ordersConfirmOrder(
        appId: Int,
        orderId: Int,
        confirmHash: String,
        autoBuyChecked: OrdersConfirmOrderAutoBuyCheckedDto? = null,
    ): ApiMethodCall<OrdersConfirmOrderResponseDto> = rootCall<OrdersConfirmOrderResponseDto>("orders.confirmOrder").apply {
        addParam("app_id", appId)
        addParam("order_id", orderId)
        addParam("confirm_hash", confirmHash)
        addParam("auto_buy_checked", autoBuyChecked?.value)
    }

    fun ordersConfirmSubscription(appId: Int, subscriptionId: Int, confirmHash: String): ApiMethodCall<OrdersConfirmSubscriptionResponseDto> =
        rootCall<OrdersConfirmSubscriptionResponseDto>("orders.confirmSubscription").apply {
            addParam("app_id", appId)
            addParam("subscription_id", subscriptionId)
            addParam("confirm_hash", confirmHash)
        }

    fun ordersCancelUserSubscription(appId: Int, subscriptionId: Int): ApiMethodCall<OrdersCancelUserSubscriptionResponseDto> =
        rootCall<OrdersCancelUserSubscriptionResponseDto>("orders.cancelUserSubscription").apply {
            addParam("app_id", appId)
            addParam("subscription_id", subscriptionId)
        }

    fun ordersCreateOrder(appId: Int, itemId: String, orderId: Int? = null): ApiMethodCall<OrdersCreateOrderResponseDto> =
        rootCall<OrdersCreateOrderResponseDto>("orders.createOrder").apply {
            addParam("app_id", appId)
            addParam("item_id", itemId)
            orderId?.also { addParam("order_id", it) }
        }

    fun ordersCreateSubscription(appId: Int, itemId: String, orderId: Int? = null): ApiMethodCall<OrdersCreateSubscriptionResponseDto> =
        rootCall<OrdersCreateSubscriptionResponseDto>("orders.createSubscription").apply {
            addParam("app_id", appId)
            addParam("item_id", itemId)
            orderId?.also { addParam("order_id", it) }
        }

    fun ordersResumeSubscription(appId: Int, subscriptionId: Int, orderId: Int? = null): ApiMethodCall<OrdersCreateSubscriptionResponseDto> =
        rootCall<OrdersCreateSubscriptionResponseDto>("orders.resumeSubscription").apply {
            addParam("app_id", appId)
            addParam("subscription_id", subscriptionId)
            orderId?.also { addParam("order_id", it) }
        }

    fun ordersGetUserSubscription(appId: Int, subscriptionId: Int): ApiMethodCall<OrdersGetUserSubscriptionResponseDto> =
        rootCall<OrdersGetUserSubscriptionResponseDto>("orders.getUserSubscription").apply {
            addParam("app_id", appId)
            addParam("subscription_id", subscriptionId)
        }

    fun ordersBuyItem(appId: Int, type: String, item: String? = null, orderId: Int? = null): ApiMethodCall<OrdersBuyItemResponseDto> =
        rootCall<OrdersBuyItemResponseDto>("orders.buyItem").apply {
            addParam("app_id", appId)
            addParam("type", type)
            addParam("item", item)
            orderId?.also { addParam("order_id", it) }
        }

    fun ordersGetPersonalDiscount(): ApiMethodCall<OrdersPersonalDiscountDto> = rootCall("orders.getPersonalDiscount")
}

fun OrdersService(): OrdersService = object : OrdersService {}
