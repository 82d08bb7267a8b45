package com.vk.superapp.api.contract

import android.location.Location
import com.vk.api.generated.appWidgets.dto.AppWidgetsGetWidgetPreviewTypeDto
import com.vk.api.generated.apps.dto.AppsCheckAllowedScopesScopesDto
import com.vk.api.generated.apps.dto.AppsClearRecentsPlatformDto
import com.vk.api.generated.apps.dto.AppsGetRecommendationsPlatformDto
import com.vk.api.generated.apps.dto.AppsGetScopesTypeDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.mappers.AdvertisementMapper
import com.vk.superapp.api.dto.app.ActionMenuApps
import com.vk.superapp.api.dto.app.AdvertisementConfig
import com.vk.superapp.api.dto.app.AppFields
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrder
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.user.CheckInviteUserData
import com.vk.superapp.api.generated.appWidgets.AppWidgetsService
import com.vk.superapp.api.generated.apps.AppsService
import com.vk.superapp.api.generated.orders.OrdersService
import com.vk.superapp.api.internal.WebLinkUtilsGeneratedApi
import com.vk.superapp.api.internal.extensions.toJsonWebApiRequest
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.requests.app.AppsSendRequest
import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

open class GeneratedSuperappApi : SuperappApi {

    class App : SuperappApi.App {

        /**
         * The mapper is built on first use and then shared by every call on this App instance.
         */
        private val advertisementMapper by lazy { AdvertisementMapper() }

        /**
         * The Long app id is narrowed with toInt() for the generated service, so ids above
         * Int.MAX_VALUE wrap silently. The same narrowing appears in every method here that takes
         * a Long appId.
         */
        override fun sendAppCreateOrder(
            appId: Long,
            itemId: String,
            orderId: Int?
        ): Observable<WebOrderInfo> =
            OrdersService().ordersCreateOrder(appId.toInt(), itemId, orderId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToWebOrderInfo)

        override fun sendAppCreateSubscription(
            appId: Long,
            itemId: String,
            orderId: Int?
        ): Observable<CreateSubscriptionResult> =
            OrdersService().ordersCreateSubscription(appId.toInt(), itemId, orderId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToCreateSubscriptionResult)

        override fun sendAppGetUserSubscription(
            appId: Long,
            subscriptionId: Int
        ): Observable<GameSubscription> =
            OrdersService().ordersGetUserSubscription(appId.toInt(), subscriptionId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToGameSubscription)

        /**
         * Unlike the other calls, this request object already produces the Boolean result and
         * needs no toWebApiRequest or map step.
         */
        override fun sendAppInviteRequest(
            appId: Long,
            userIds: List<UserId>,
            requestKey: String?
        ): Observable<Boolean> =
            AppsSendRequest(appId, userIds, requestKey).toUiObservable()

        /**
         * A null type is sent as an empty string, since the service requires a non-null value. The
         * item is passed through unchanged even when it is null.
         */
        override fun sendAppOrder(
            appId: Long,
            type: String?,
            item: String?,
            orderId: Int
        ): Observable<WebOrder> =
            OrdersService().ordersBuyItem(appId.toInt(), type ?: "", item = item, orderId = orderId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToWebOrder)

        /**
         * The result is compared against BaseBoolIntDto.YES.value, the raw integer, because this
         * response is not mapped to the enum. Elsewhere, as in sendAppsAddToGroup, the enum itself
         * is compared.
         */
        override fun sendAppRequest(
            appId: Long,
            userTo: UserId,
            message: String,
            requestKey: String
        ): Observable<Boolean> =
            AppsService().appsSendRequest(userTo, appId.toInt(), message, key = requestKey)
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseBoolIntDto.YES.value }

        /**
         * URL resolution is handed to the link utilities without going through the generated
         * services.
         */
        override fun sendAppResolveByUrl(
            url: String,
            ref: String?
        ): Observable<ResolvingResult> =
            WebLinkUtilsGeneratedApi.resolveAppByUrl(url, ref)

        override fun sendAppResumeSubscription(
            appId: Long,
            subscriptionId: Int,
            orderId: Int?
        ): Observable<CreateSubscriptionResult> =
            OrdersService().ordersResumeSubscription(appId.toInt(), subscriptionId, orderId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToCreateSubscriptionResult)

        /**
         * The result is true only when the response equals OK, so any other response maps to false
         * rather than an error. The same check is used by the other OK-response calls in this
         * class.
         */
        override fun sendAppUninstall(appId: Long): Observable<Boolean> =
            AppsService().appsUninstall(appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        /**
         * The group id travels as a UserId built from the raw Long, so its sign is passed through
         * unchanged.
         */
        override fun sendAppWidgetGetPreview(
            groupId: Long,
            appId: Long,
            code: String,
            type: String
        ): Observable<JSONObject> =
            AppWidgetsService().appWidgetsGetWidgetPreview(
                UserId(groupId),
                appId.toInt(),
                code,
                // Unknown preview types fall back to the compact list.
                AppWidgetsGetWidgetPreviewTypeDto.values().firstOrNull { it.value == type }
                    ?: AppWidgetsGetWidgetPreviewTypeDto.COMPACT_LIST
            )
                .toJsonWebApiRequest()
                .toUiObservable()

        override fun sendAppsAddToGroup(
            appId: Long,
            groupId: Long,
            shouldSendPush: Boolean
        ): Observable<Boolean> =
            AppsService().appsAddToGroup(appId.toInt(), UserId(groupId), shouldSendPush)
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseBoolIntDto.YES }

        override fun sendAppsAddToMenu(appId: Long): Observable<Boolean> =
            AppsService().appsAddToMenu(appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        /**
         * This always emits false without making any network call, whatever appId is passed.
         */
        override fun sendAppsAddToProfile(appId: Int): Single<Boolean> =
            Single.just(false)

        /**
         * The raw BaseBoolIntDto is emitted unmapped, so callers have to interpret YES and NO
         * themselves.
         */
        override fun sendAppsChangeAppBadgeStatus(
            appId: Long,
            isAllowed: Boolean
        ): Observable<BaseBoolIntDto> =
            AppsService().appsChangeAppBadgeStatus(appId.toInt(), isAllowed)
                .toWebApiRequest()
                .toUiObservable()

        /**
         * A friend with no photo maps to an empty photo URL instead of null, so
         * CheckInviteUserData always carries a string.
         */
        override fun sendAppsCheckInviteFriend(
            userId: UserId,
            appId: Long
        ): Observable<CheckInviteUserData> =
            AppsService().appsCheckInviteFriend(userId, appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map { CheckInviteUserData(it.name, it.photo?.url.orEmpty()) }

        override fun sendAppsClearRecents(platform: String?): Observable<Boolean> {
            // An unrecognised or null platform becomes null, so the clear-recents request goes out
            // with no platform filter rather than failing.
            val platformDto = when (platform) {
                AppsClearRecentsPlatformDto.HTML5.value -> AppsClearRecentsPlatformDto.HTML5
                AppsClearRecentsPlatformDto.VK_APPS.value -> AppsClearRecentsPlatformDto.VK_APPS
                else -> null
            }
            return AppsService().appsClearRecents(platformDto)
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun sendAppsConfirmPolicy(appId: Long): Observable<Boolean> =
            AppsService().appsConfirmPolicy(appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        override fun sendAppsGet(
            appId: Long,
            ref: String?,
            appFields: List<AppFields>?
        ): Observable<WebApiApplication> =
            AppsService().appsGet(appId.toInt(), ref = ref, fields = appMapper.mapAppsFields(appFields))
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToWebApiApplication)

        override fun sendAppsGetActionMenuApps(appId: Int): Observable<ActionMenuApps> =
            AppsService()
                .appsGetActionMenuApps(appId)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToActionMenuApps)

        /**
         * This is the only call here that yields a Single. It is mapped with the lazily created
         * advertisement mapper rather than appMapper.
         */
        override fun sendAppsGetAdvertisementConfig(): Single<AdvertisementConfig> =
            AppsService().appsGetAdvertisementConfig()
                .toWebApiRequest()
                .toUiSingle()
                .map(advertisementMapper::mapToAdvertisementConfig)

        /**
         * The returned map can hold fewer keys than were requested, because unrecognised scope
         * strings are dropped before the request. If every scope is unknown, an empty list is
         * sent.
         */
        override fun sendAppsGetCheckAllowedScopes(
            appId: Long,
            scopes: List<String>
        ): Observable<Map<String, Boolean>> =
            AppsService().appsCheckAllowedScopes(
                appId.toInt(),
                // Scopes without a matching type are skipped.
                scopes.mapNotNull { scope ->
                    AppsCheckAllowedScopesScopesDto.values().firstOrNull { it.value == scope }
                }
            )
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToAllowedScopesMap)

        /**
         * Coordinates are narrowed from Double to Float, which keeps roughly seven significant
         * digits. For example, 55.7558261 becomes about 55.75583. A null location sends neither
         * latitude nor longitude.
         */
        override fun sendAppsGetMiniAppsCatalog(
            location: Location?,
            activeFeatures: String?,
            limit: Int,
            offset: Int?,
            lastSeenSectionId: Int?,
            appFields: List<AppFields>?
        ): Observable<AppsCatalogSectionsResponse> =
            AppsService().appsGetMiniAppsCatalog(
                limit,
                offset = offset,
                lastSeenSectionId = lastSeenSectionId,
                latitude = location?.latitude?.toFloat(),
                longitude = location?.longitude?.toFloat(),
                activeFeatures = activeFeatures?.split(','),
                fields = appMapper.mapAppsFields(appFields)
            )
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToAppsCatalogSectionsResponse)

        override fun sendAppsGetMiniAppsCatalogSearch(
            appFields: List<AppFields>?
        ): Observable<AppsCatalogSectionsResponse> =
            AppsService().appsGetMiniAppsCatalogSearch(fields = appMapper.mapAppsFields(appFields))
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToAppsCatalogSectionsResponse)

        override fun sendAppsGetRecommendations(
            platform: String?,
            count: Int,
            offset: Int,
            appId: Int,
            ref: String?
        ): Observable<List<WebApiApplication>> {
            // Anything other than "html5" is sent as VK_APPS, including null and unknown strings.
            // This differs from sendAppsClearRecents, which sends no platform at all for unknown
            // values.
            val platformDto = when (platform) {
                "vk_apps" -> AppsGetRecommendationsPlatformDto.VK_APPS
                "html5" -> AppsGetRecommendationsPlatformDto.HTML5
                else -> AppsGetRecommendationsPlatformDto.VK_APPS
            }
            return AppsService().appsGetRecommendations(platformDto, count, offset, appId = appId, ref = ref)
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToWebApiApplicationList)
        }

        override fun sendAppsGetScopes(
            appId: Long,
            name: String
        ): Observable<Map<String, String>> {
            val typeDto = when (name) {
                AppsGetScopesTypeDto.USER.value -> AppsGetScopesTypeDto.USER
                AppsGetScopesTypeDto.GROUP.value -> AppsGetScopesTypeDto.GROUP
                else -> throw IllegalArgumentException("Unknown scope type ($name) in apps.getScopes")
            }
            // Throwing here, before the request is built, means an unknown scope type fails the
            // call itself and never becomes an error on the returned Observable. Callers must pass
            // exactly the user or group value.
            return AppsService().appsGetScopes(typeDto, appId.toInt())
                .toWebApiRequest()
                .toUiObservable()
                .map(appMapper::mapToScopesMap)
        }

    }

}
