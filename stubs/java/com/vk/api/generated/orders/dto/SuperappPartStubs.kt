// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.orders.dto): called members only.
package com.vk.api.generated.orders.dto

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsActionBannerDto
import com.vk.api.generated.users.dto.UsersUserFullDto

enum class OrdersConfirmOrderAutoBuyCheckedDto(val value: String) {
    @SerializedName("checked") CHECKED("checked"),
    @SerializedName("unchecked") UNCHECKED("unchecked"),
    @SerializedName("disabled") DISABLED("disabled");
}

class OrdersPersonalDiscountDto(
    @SerializedName("discount_id")
    val discountId: Int,
    @SerializedName("discount_type")
    val discountType: DiscountTypeDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("banner")
    val banner: AppsActionBannerDto? = null,
    @SerializedName("end_time")
    val endTime: Int? = null,
    @SerializedName("user")
    val user: UsersUserFullDto? = null,
) {
    enum class DiscountTypeDto(val value: String) {
        @SerializedName("bonus_votes") BONUS_VOTES("bonus_votes"),
        @SerializedName("free_votes") FREE_VOTES("free_votes"),
        @SerializedName("percent_discount") PERCENT_DISCOUNT("percent_discount");
    }
}

/** orders.confirmOrder: the order and its state after confirmation. */
class OrdersConfirmOrderResponseDto(
    @SerializedName("order_id")
    val orderId: Int = 0,
    @SerializedName("status")
    val status: String? = null,
)

/** orders.confirmSubscription: the subscription and its state after confirmation. */
class OrdersConfirmSubscriptionResponseDto(
    @SerializedName("subscription_id")
    val subscriptionId: Int = 0,
    @SerializedName("status")
    val status: String? = null,
)

/** orders.cancelUserSubscription: whether the subscription was cancelled. */
class OrdersCancelUserSubscriptionResponseDto(
    @SerializedName("success")
    val success: Int = 0,
)

/** orders.createOrder: the new order and the hash to confirm it with. */
class OrdersCreateOrderResponseDto(
    @SerializedName("order_id")
    val orderId: Int = 0,
    @SerializedName("confirm_hash")
    val confirmHash: String? = null,
)

/** orders.createSubscription and orders.resumeSubscription: the subscription and its confirm hash. */
class OrdersCreateSubscriptionResponseDto(
    @SerializedName("subscription_id")
    val subscriptionId: Int = 0,
    @SerializedName("confirm_hash")
    val confirmHash: String? = null,
)

/** orders.getUserSubscription: one subscription of the user in an app. */
class OrdersGetUserSubscriptionResponseDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("item_id")
    val itemId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("app_title")
    val appTitle: String = "",
    @SerializedName("photo_url")
    val photoUrl: String = "",
    @SerializedName("expire_time")
    val expireTime: Long = 0,
    @SerializedName("is_game")
    val isGame: Boolean = false,
)

/** orders.buyItem: the order made for the item. */
class OrdersBuyItemResponseDto(
    @SerializedName("order_id")
    val orderId: Int = 0,
    @SerializedName("status")
    val status: String? = null,
)
