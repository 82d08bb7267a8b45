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

/**
 * Has no constants in this stub, so no filter can be passed or read back, while the SDK's enum
 * names the search filters.
 */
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

/**
 * Has no constants here either, so no scope name maps to a value, unlike the SDK's enum of scopes.
 */
enum class AppsCheckAllowedScopesScopesDto(val value: String)

/**
 * Has no constants in this stub, so no app field can be requested, unlike the SDK's enum of app
 * fields.
 */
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

/** The answer of apps.get: the apps asked for. */
class AppsGetResponseDto(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("items")
    val items: List<AppsAppDto> = emptyList(),
)

/** The answer of apps.getEmbeddedUrl: the address to open in the web view. */
class AppsGetEmbeddedUrlResponseDto(
    @SerializedName("view_url")
    val viewUrl: String,
    @SerializedName("original_url")
    val originalUrl: String? = null,
)

/** apps.needToShowAction: which action the app should suggest, and when. */
class AppsNeedToShowActionResponseDto(
    @SerializedName("need_to_show_on_start")
    val needToShowOnStart: Boolean = false,
    @SerializedName("need_to_show_on_close")
    val needToShowOnClose: Boolean = false,
    @SerializedName("show_on_close_after")
    val showOnCloseAfter: Int = 0,
    @SerializedName("action_type")
    val actionType: String? = null,
    @SerializedName("recommendation_text")
    val recommendationText: String? = null,
)

/** apps.checkInviteFriend: the friend's name and photo. */
class AppsCheckInviteFriendResponseDto(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("photo")
    val photo: BaseImageDto? = null,
)

/** apps.checkAllowedScopes: one scope and whether the app has it. */
class AppsCheckAllowedScopesItemDto(
    @SerializedName("scope")
    val scope: String = "",
    @SerializedName("allowed")
    val allowed: Boolean = false,
)

/** apps.getScopes: the scopes of a type, by name with their titles. */
class AppsGetScopesResponseDto(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("items")
    val items: List<AppsScopeDto> = emptyList(),
)

class AppsScopeDto(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("title")
    val title: String? = null,
)

/** apps.getSecretHash: the signed hash of a request. */
class AppsGetSecretHashResponseDto(
    @SerializedName("sign")
    val sign: String = "",
    @SerializedName("ts")
    val ts: Long = 0,
    @SerializedName("payload")
    val payload: String? = null,
    @SerializedName("edu_sign")
    val eduSign: String? = null,
)

/** apps.isNotificationsAllowed: whether the app may send notifications. */
class AppsIsNotificationsAllowedResponseDto(
    @SerializedName("is_allowed")
    val isAllowed: Boolean = false,
)

/** apps.getFriendsListExtended: one page of friends and how many there are in all. */
class AppsGetFriendsListExtendedResponseDto(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("items")
    val items: List<com.vk.api.generated.users.dto.UsersUserFullDto> = emptyList(),
)

/** apps.getActionMenuApps: the title of the block and the apps to show in the menu. */
class AppsGetActionMenuAppsResponseDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("items")
    val items: List<AppsAppDto> = emptyList(),
)
/** Answers whose stand-in domain classes carry no fields; these carry none either. */
class AppsGetMiniAppsCatalogResponseDto
class AppsGetLeaderboardByAppResponseDto(
    @SerializedName("items")
    val items: List<AppsLeaderboardItemDto> = emptyList(),
)
class AppsLeaderboardItemDto
class AppsGetCatalogActivitiesResponseDto(
    @SerializedName("items")
    val items: List<AppsActivityItemDto> = emptyList(),
)
class AppsActivityItemDto
class AppsSearchResponseDto
class AppsCatalogListDto
class AppsGetVkAppsResponseDto(
    @SerializedName("items")
    val items: List<AppsCatalogListDto> = emptyList(),
)
class AppsGetMiniAppCategoriesResponseDto(
    @SerializedName("items")
    val items: List<AppsCategoryDto> = emptyList(),
)
class AppsCategoryDto
class AppsGetDevicePermissionsResponseDto
