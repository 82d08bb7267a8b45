// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.apps.dto): called members only.
package com.vk.api.generated.apps.dto

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

class AppsStartCallResponseDto(
    @SerializedName("join_link")
    val joinLink: String,
)
enum class AppsSetActionShownShowTypeDto(val value: String) {
    @SerializedName("on_start") ON_START("on_start"),
    @SerializedName("on_close") ON_CLOSE("on_close");
}

enum class AppsSetActionShownActionTypeDto(val value: String) {
    @SerializedName("add_to_main_screen") ADD_TO_MAIN_SCREEN("add_to_main_screen"),
    @SerializedName("recommend") RECOMMEND("recommend"),
    @SerializedName("recommendation_notification") RECOMMENDATION_NOTIFICATION("recommendation_notification"),
    @SerializedName("notifications_auto_permission") NOTIFICATIONS_AUTO_PERMISSION("notifications_auto_permission");
}

enum class AppsSearchFiltersDto(val value: String)

enum class AppsGetScopesTypeDto(val value: String) {
    @SerializedName("user") USER("user"),
    @SerializedName("group") GROUP("group");
}

enum class AppsGetRecommendationsPlatformDto(val value: String) {
    @SerializedName("vk_apps") VK_APPS("vk_apps"),
    @SerializedName("html5") HTML5("html5");
}

enum class AppsClearRecentsPlatformDto(val value: String) {
    @SerializedName("vk_apps") VK_APPS("vk_apps"),
    @SerializedName("html5") HTML5("html5");
}

enum class AppsCheckAllowedScopesScopesDto(val value: String)

enum class AppsAppFieldsDto(val value: String)

class AppsAdsSlotsDto(
    @SerializedName("configs")
    val configs: List<AppsAdsSlotsConfigDto>? = null,
)

class AppsAdsSlotsConfigDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("rewarded")
    val rewarded: AppsAdsSlotDto,
    @SerializedName("interstitial")
    val interstitial: AppsAdsSlotDto,
    @SerializedName("banner")
    val banner: AppsAdsBannerSlotDto? = null,
)

class AppsAdsSlotDto(
    @SerializedName("slot_ids")
    val slotIds: List<Int>,
    @SerializedName("timeout_ms")
    val timeoutMs: Int,
)

class AppsAdsBannerSlotDto(
    @SerializedName("slot_ids")
    val slotIds: List<Int>,
    @SerializedName("autoupdate_ms")
    val autoupdateMs: Int,
    @SerializedName("limit_ms")
    val limitMs: Int,
)

class AppsActionBannerDto(
    @SerializedName("icons")
    val icons: List<BaseImageDto> = emptyList(),
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("banner_type")
    val bannerType: BannerTypeDto? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("background")
    val background: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("action_url")
    val actionUrl: String? = null,
    @SerializedName("rules_url")
    val rulesUrl: String? = null,
) {
    enum class BannerTypeDto(val value: String) {
        @SerializedName("personal_discount_bonus_votes") PERSONAL_DISCOUNT_BONUS_VOTES("personal_discount_bonus_votes"),
        @SerializedName("personal_discount_free_votes") PERSONAL_DISCOUNT_FREE_VOTES("personal_discount_free_votes"),
        @SerializedName("personal_discount_percent_discount") PERSONAL_DISCOUNT_PERCENT_DISCOUNT("personal_discount_percent_discount");
    }
}
