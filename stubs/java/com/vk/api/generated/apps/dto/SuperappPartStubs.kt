// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.apps.dto): called members only.
package com.vk.api.generated.apps.dto

import com.google.gson.annotations.SerializedName

class AppsStartCallResponseDto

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
