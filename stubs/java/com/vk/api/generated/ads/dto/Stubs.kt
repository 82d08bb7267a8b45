// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.ads.dto): called members only.
package com.vk.api.generated.ads.dto

import com.google.gson.annotations.SerializedName

/** ads.retargetingHit: whether the hit was counted. */
class AdsRetargetingHitResponseDto(
    @SerializedName("success")
    val success: Boolean? = null,
)
