// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.esia.dto): called members only.
package com.vk.api.generated.esia.dto

import com.google.gson.annotations.SerializedName

/**
 * This stub has no fields, so Gson drops the whole answer.
 */
class EsiaGetEsiaUserInfoResponseDto

enum class EsiaGetEsiaUserInfoFlowDto(val value: String) {
    @SerializedName("verify") VERIFY("verify"),
    @SerializedName("login") LOGIN("login");
}

class EsiaCheckEsiaLinkResponseDto

enum class EsiaCheckEsiaLinkFlowDto(val value: String) {
    @SerializedName("verify") VERIFY("verify"),
    @SerializedName("login") LOGIN("login");
}
