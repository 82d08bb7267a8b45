// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.account.dto): called members only.
package com.vk.api.generated.account.dto

import com.google.gson.annotations.SerializedName

class AccountInfoDto

enum class AccountGetInfoFieldsDto(val value: String) {
    @SerializedName("country") COUNTRY("country");
}

class AccountGetProfilesSwitcherInfoResponseDto

class AccountGetMultiResponseDto
