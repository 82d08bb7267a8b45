// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.utils.dto): called members only.
package com.vk.api.generated.utils.dto

import com.google.gson.annotations.SerializedName

class UtilsGuessUserSexResponseDto(
    @SerializedName("sex")
    val sex: SexDto,
) {
    enum class SexDto(val value: Int) {
        @SerializedName("0") UNDEFINED(0),
        @SerializedName("1") FEMALE(1),
        @SerializedName("2") MALE(2);
    }
}
