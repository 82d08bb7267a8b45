// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.restore.dto): called members only.
package com.vk.api.generated.restore.dto

import com.google.gson.annotations.SerializedName

enum class RestoreConfirmInstantAuthByNotifyIsConfirmedDto(val value: Int) {
    @SerializedName("0") TYPE_0(0),
    @SerializedName("1") TYPE_1(1);
}

/** restore.getInstantAuthByNotifyInfo's answer: the sign-in that waits and where it comes from. */
class RestoreGetInstantAuthByNotifyInfoResponseDto(
    @SerializedName("status") val status: String? = null,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("place") val place: String? = null,
    @SerializedName("time") val time: Long? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("city") val city: String? = null,
)
