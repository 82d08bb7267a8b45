// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.friends.dto): called members only.
package com.vk.api.generated.friends.dto

import com.google.gson.annotations.SerializedName

enum class FriendsGetOrderDto(val value: String) {
    @SerializedName("name") NAME("name");
}

/** friends.get with fields: one page of friends and how many there are in all. */
class FriendsGetFieldsResponseDto(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("items")
    val items: List<com.vk.api.generated.users.dto.UsersUserFullDto> = emptyList(),
)

/**
 * This stub declares no constants, so Gson reads every value as null; the SDK's enum lists the
 * API's values.
 */
enum class FriendsGetFiltersDto(val value: String)
