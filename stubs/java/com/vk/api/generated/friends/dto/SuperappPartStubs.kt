// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.friends.dto): called members only.
package com.vk.api.generated.friends.dto

import com.google.gson.annotations.SerializedName

enum class FriendsGetOrderDto(val value: String) {
    @SerializedName("name") NAME("name");
}

class FriendsGetFieldsResponseDto

enum class FriendsGetFiltersDto(val value: String)
