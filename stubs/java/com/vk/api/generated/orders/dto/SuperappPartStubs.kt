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
