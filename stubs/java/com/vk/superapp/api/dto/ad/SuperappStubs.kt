// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.ad): called members only.
package com.vk.superapp.api.dto.ad

import org.json.JSONObject

enum class AdvertisementType {
    REWARD, INTERSTITIAL, BANNER;

    companion object {
        /** The type named by a bridge ad_format value (case ignored); an unknown name throws. */
        fun parse(name: String): AdvertisementType =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown ad format: $name")
    }
}

class AdSlotSkipInfo(val slotId: Int, val skipCount: Int)

/** How and where a mini app wants its banner. */
data class BannerAdUiData(val layoutType: LayoutType, val bannerLocation: BannerLocation) {
    enum class LayoutType(val value: String) { OVERLAY("overlay"), RESIZE("resize") }

    enum class BannerLocation(val value: String) { TOP("top"), BOTTOM("bottom") }

    companion object {
        val DEFAULT_VALUE = BannerAdUiData(LayoutType.RESIZE, BannerLocation.BOTTOM)
        val DEFAULT = DEFAULT_VALUE

        fun parse(json: JSONObject) = BannerAdUiData(
            LayoutType.values().firstOrNull { it.value == json.optString("layout_type") } ?: DEFAULT_VALUE.layoutType,
            BannerLocation.values().firstOrNull { it.value == json.optString("banner_location") } ?: DEFAULT_VALUE.bannerLocation,
        )
    }
}
