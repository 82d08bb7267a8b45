// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.orders.dto): called members only.
package com.vk.api.generated.orders.dto

import com.google.gson.annotations.SerializedName

enum class OrdersConfirmOrderAutoBuyCheckedDto(val value: String) {
    @SerializedName("checked") CHECKED("checked"),
    @SerializedName("unchecked") UNCHECKED("unchecked"),
    @SerializedName("disabled") DISABLED("disabled");
}
