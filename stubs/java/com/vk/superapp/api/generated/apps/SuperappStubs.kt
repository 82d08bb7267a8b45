// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.apps): called members only.
package com.vk.superapp.api.generated.apps

import com.google.gson.JsonObject
import com.vk.api.generated.apps.dto.*
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.rootCall

/** Builds calls of the apps.* methods; parameters left null are not sent. */
interface AppsService {
    fun appsGet(
        appId: Int? = null,
        ref: String? = null,
        fields: List<AppsAppFieldsDto>? = null,
    ): ApiMethodCall<AppsGetResponseDto> {
        val apiCall = rootCall<AppsGetResponseDto>("apps.get")
        appId?.also { apiCall.addParam("app_id", it, 0) }
        ref?.also { apiCall.addParam("ref", it) }
        fields?.also { apiCall.addParam("fields", it.joinToString(",") { field -> field.value }) }
        return apiCall
    }

    fun appsGetEmbeddedUrl(
        appId: Int,
        ownerId: UserId? = null,
        url: String? = null,
        ref: String? = null,
    ): ApiMethodCall<AppsGetEmbeddedUrlResponseDto> {
        val apiCall = rootCall<AppsGetEmbeddedUrlResponseDto>("apps.getEmbeddedUrl")
        apiCall.addParam("app_id", appId, 0)
        ownerId?.also { apiCall.addParam("owner_id", it) }
        url?.also { apiCall.addParam("url", it) }
        ref?.also { apiCall.addParam("ref", it) }
        return apiCall
    }

    fun appsRecommend(appId: Int, isRecommended: Boolean): ApiMethodCall<BaseBoolIntDto> =
        rootCall<BaseBoolIntDto>("apps.recommend").apply {
            addParam("app_id", appId)
            addParam("is_recommended", isRecommended)
        }

    fun appsSetActionShown(
        appId: Int,
        actionType: AppsSetActionShownActionTypeDto,
        showType: AppsSetActionShownShowTypeDto,
    ): ApiMethodCall<BaseOkResponseDto> = rootCall<BaseOkResponseDto>("apps.setActionShown").apply {
        addParam("app_id", appId)
        addParam("action_type", actionType.value)
        addParam("show_type", showType.value)
    }

    fun appsNeedToShowAction(appId: Int, url: String? = null): ApiMethodCall<AppsNeedToShowActionResponseDto> =
        rootCall<AppsNeedToShowActionResponseDto>("apps.needToShowAction").apply {
            addParam("app_id", appId)
            addParam("url", url)
        }

    fun appsGetActionMenuBanner(appId: Int): ApiMethodCall<AppsActionBannerDto> =
        rootCall<AppsActionBannerDto>("apps.getActionMenuBanner").apply { addParam("app_id", appId) }

    fun appsSendRequest(userId: UserId, appId: Int? = null, text: String? = null, key: String? = null): ApiMethodCall<Int> =
        rootCall<Int>("apps.sendRequest").apply {
            addParam("user_id", userId)
            appId?.also { addParam("app_id", it) }
            addParam("text", text)
            addParam("key", key)
        }

    fun appsUninstall(appId: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.uninstall").apply { addParam("app_id", appId) }

    fun appsAddToGroup(appId: Int, groupId: UserId, sendPush: Boolean? = null): ApiMethodCall<BaseBoolIntDto> =
        rootCall<BaseBoolIntDto>("apps.addToGroup").apply {
            addParam("app_id", appId)
            addParam("group_id", groupId)
            sendPush?.also { addParam("send_push", it) }
        }

    fun appsAddToMenu(appId: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.addToMenu").apply { addParam("app_id", appId) }

    fun appsChangeAppBadgeStatus(appId: Int, isBadgeAllowed: Boolean): ApiMethodCall<BaseBoolIntDto> =
        rootCall<BaseBoolIntDto>("apps.changeAppBadgeStatus").apply {
            addParam("app_id", appId)
            addParam("is_badge_allowed", isBadgeAllowed)
        }

    fun appsCheckInviteFriend(userId: UserId, appId: Int): ApiMethodCall<AppsCheckInviteFriendResponseDto> =
        rootCall<AppsCheckInviteFriendResponseDto>("apps.checkInviteFriend").apply {
            addParam("user_id", userId)
            addParam("app_id", appId)
        }

    fun appsClearRecents(platform: AppsClearRecentsPlatformDto? = null): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.clearRecents").apply { addParam("platform", platform?.value) }

    fun appsConfirmPolicy(appId: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.confirmPolicy").apply { addParam("app_id", appId) }

    fun appsGetActionMenuApps(appId: Int): ApiMethodCall<AppsGetActionMenuAppsResponseDto> =
        rootCall<AppsGetActionMenuAppsResponseDto>("apps.getActionMenuApps").apply { addParam("app_id", appId) }

    fun appsGetAdvertisementConfig(): ApiMethodCall<AppsAdsSlotsDto> = rootCall("apps.getAdvertisementConfig")

    fun appsCheckAllowedScopes(appId: Int, scopes: List<AppsCheckAllowedScopesScopesDto>): ApiMethodCall<List<AppsCheckAllowedScopesItemDto>> =
        rootCall<List<AppsCheckAllowedScopesItemDto>>("apps.checkAllowedScopes").apply {
            addParam("app_id", appId)
            addParam("scopes", scopes.map { it.value })
        }

    fun appsGetMiniAppsCatalog(
        limit: Int,
        offset: Int? = null,
        lastSeenSectionId: Int? = null,
        latitude: Float? = null,
        longitude: Float? = null,
        activeFeatures: List<String>? = null,
        fields: List<AppsAppFieldsDto>? = null,
    ): ApiMethodCall<AppsGetMiniAppsCatalogResponseDto> = rootCall<AppsGetMiniAppsCatalogResponseDto>("apps.getMiniAppsCatalog").apply {
        addParam("limit", limit)
        offset?.also { addParam("offset", it) }
        lastSeenSectionId?.also { addParam("last_seen_section_id", it) }
        latitude?.also { addParam("latitude", it) }
        longitude?.also { addParam("longitude", it) }
        activeFeatures?.also { addParam("active_features", it) }
        fields?.also { addParam("fields", it.map { field -> field.value }) }
    }

    fun appsGetMiniAppsCatalogSearch(fields: List<AppsAppFieldsDto>? = null): ApiMethodCall<AppsGetMiniAppsCatalogResponseDto> =
        rootCall<AppsGetMiniAppsCatalogResponseDto>("apps.getMiniAppsCatalogSearch").apply {
            fields?.also { addParam("fields", it.map { field -> field.value }) }
        }

    fun appsGetRecommendations(
        platform: AppsGetRecommendationsPlatformDto? = null,
        count: Int? = null,
        offset: Int? = null,
        appId: Int? = null,
        ref: String? = null,
    ): ApiMethodCall<AppsGetResponseDto> = rootCall<AppsGetResponseDto>("apps.getRecommendations").apply {
        addParam("platform", platform?.value)
        count?.also { addParam("count", it) }
        offset?.also { addParam("offset", it) }
        appId?.also { addParam("app_id", it) }
        addParam("ref", ref)
    }

    fun appsGetScopes(type: AppsGetScopesTypeDto? = null, appId: Int? = null): ApiMethodCall<AppsGetScopesResponseDto> =
        rootCall<AppsGetScopesResponseDto>("apps.getScopes").apply {
            addParam("type", type?.value)
            appId?.also { addParam("app_id", it) }
        }

    fun appsSetUnverifiedScreenShown(appId: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.setUnverifiedScreenShown").apply { addParam("app_id", appId) }

    fun appsSetGameIsInstalled(appId: Int, trackCode: String? = null): ApiMethodCall<BaseBoolIntDto> =
        rootCall<BaseBoolIntDto>("apps.setGameIsInstalled").apply {
            addParam("app_id", appId)
            addParam("track_code", trackCode)
        }

    fun appsGetLeaderboardByApp(global: Boolean? = null, userResult: Int? = null, appId: Int? = null): ApiMethodCall<AppsGetLeaderboardByAppResponseDto> =
        rootCall<AppsGetLeaderboardByAppResponseDto>("apps.getLeaderboardByApp").apply {
            global?.also { addParam("global", it) }
            userResult?.also { addParam("user_result", it) }
            appId?.also { addParam("app_id", it) }
        }

    fun appsGetFriendsListExtended(
        appId: Int? = null,
        count: Int? = null,
        offset: Int? = null,
        fields: List<UsersFieldsDto>? = null,
        query: String? = null,
    ): ApiMethodCall<AppsGetFriendsListExtendedResponseDto> = rootCall<AppsGetFriendsListExtendedResponseDto>("apps.getFriendsListExtended").apply {
        appId?.also { addParam("app_id", it) }
        count?.also { addParam("count", it) }
        offset?.also { addParam("offset", it) }
        fields?.also { addParam("fields", it.map { field -> field.value }) }
        addParam("query", query)
    }

    fun appsInviteFriend(userId: UserId, appId: Int? = null, requestKey: String? = null): ApiMethodCall<BaseBoolIntDto> =
        rootCall<BaseBoolIntDto>("apps.inviteFriend").apply {
            addParam("user_id", userId)
            appId?.also { addParam("app_id", it) }
            addParam("request_key", requestKey)
        }

    fun appsGetCatalogActivities(): ApiMethodCall<AppsGetCatalogActivitiesResponseDto> = rootCall("apps.getCatalogActivities")

    fun appsSearch(
        q: String? = null,
        filters: List<AppsSearchFiltersDto>? = null,
        offset: Int? = null,
        count: Int? = null,
    ): ApiMethodCall<AppsSearchResponseDto> = rootCall<AppsSearchResponseDto>("apps.search").apply {
        addParam("q", q)
        filters?.also { addParam("filters", it.map { filter -> filter.value }) }
        offset?.also { addParam("offset", it) }
        count?.also { addParam("count", it) }
    }

    fun appsRemoveFromMenu(appId: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.removeFromMenu").apply { addParam("app_id", appId) }

    fun appsGetCatalog(offset: Int? = null, count: Int? = null, catalogId: Int? = null): ApiMethodCall<AppsCatalogListDto> =
        rootCall<AppsCatalogListDto>("apps.getCatalog").apply {
            offset?.also { addParam("offset", it) }
            count?.also { addParam("count", it) }
            catalogId?.also { addParam("catalog_id", it) }
        }

    fun appsRemove(appId: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.remove").apply { addParam("app_id", appId) }

    fun appsGetVkApps(
        sectionId: String? = null,
        latitude: Float? = null,
        longitude: Float? = null,
        platform: String? = null,
        limit: Int? = null,
        offset: Int? = null,
        fields: List<AppsAppFieldsDto>? = null,
    ): ApiMethodCall<AppsGetVkAppsResponseDto> = rootCall<AppsGetVkAppsResponseDto>("apps.getVkApps").apply {
        addParam("section_id", sectionId)
        latitude?.also { addParam("latitude", it) }
        longitude?.also { addParam("longitude", it) }
        addParam("platform", platform)
        limit?.also { addParam("limit", it) }
        offset?.also { addParam("offset", it) }
        fields?.also { addParam("fields", it.map { field -> field.value }) }
    }

    fun appsStartCall(appId: Int): ApiMethodCall<AppsStartCallResponseDto> =
        rootCall<AppsStartCallResponseDto>("apps.startCall").apply { addParam("app_id", appId) }

    fun appsGetAppLaunchParams(appId: Int, referrer: String? = null, groupId: UserId? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("apps.getAppLaunchParams").apply {
            addParam("app_id", appId)
            addParam("referrer", referrer)
            addParam("group_id", groupId)
        }

    fun appsGetSecretHash(appId: Int, requestId: String? = null): ApiMethodCall<AppsGetSecretHashResponseDto> =
        rootCall<AppsGetSecretHashResponseDto>("apps.getSecretHash").apply {
            addParam("app_id", appId)
            addParam("request_id", requestId)
        }

    fun appsGetMiniAppCategories(): ApiMethodCall<AppsGetMiniAppCategoriesResponseDto> = rootCall("apps.getMiniAppCategories")

    fun appsAllowNotifications(appId: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.allowNotifications").apply { addParam("app_id", appId) }

    fun appsDenyNotifications(appId: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.denyNotifications").apply { addParam("app_id", appId) }

    fun appsIsNotificationsAllowed(appId: Int): ApiMethodCall<AppsIsNotificationsAllowedResponseDto> =
        rootCall<AppsIsNotificationsAllowedResponseDto>("apps.isNotificationsAllowed").apply { addParam("app_id", appId) }

    fun appsGetDevicePermissions(appId: Int, deviceId: String): ApiMethodCall<AppsGetDevicePermissionsResponseDto> =
        rootCall<AppsGetDevicePermissionsResponseDto>("apps.getDevicePermissions").apply {
            addParam("app_id", appId)
            addParam("device_id", deviceId)
        }

    fun appsSetDevicePermissions(appId: Int, deviceId: String, name: String, value: Boolean): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("apps.setDevicePermissions").apply {
            addParam("app_id", appId)
            addParam("device_id", deviceId)
            addParam("name", name)
            addParam("value", value)
        }
}
