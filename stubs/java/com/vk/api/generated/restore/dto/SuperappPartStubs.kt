// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.restore.dto): called members only.
package com.vk.api.generated.restore.dto

import com.google.gson.annotations.SerializedName

enum class RestoreConfirmInstantAuthByNotifyIsConfirmedDto(val value: Int) {
    @SerializedName("0") TYPE_0(0),
    @SerializedName("1") TYPE_1(1);
}

class RestoreGetInstantAuthByNotifyInfoResponseDto
