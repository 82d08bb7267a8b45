package com.vk.superapp.api.contract

import com.google.gson.JsonObject
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.execute.notification.AppsNewNotificationsCountGet
import com.vk.superapp.api.contract.execute.notification.AppsNotificationsGet
import com.vk.superapp.api.contract.mappers.PersonalDiscountMapper
import com.vk.superapp.api.contract.mappers.SettingsMapper
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.dto.notification.AppsNotificationsGetResponse
import com.vk.superapp.api.dto.personal.PersonalDiscount
import com.vk.superapp.api.generated.apps.AppsService
import com.vk.superapp.api.generated.base.dto.BaseBoolIntDto
import com.vk.superapp.api.generated.base.dto.BaseOkResponseDto
import com.vk.superapp.api.generated.messages.MessagesService
import com.vk.superapp.api.generated.notifications.NotificationsService
import com.vk.superapp.api.generated.orders.OrdersService
import com.vk.superapp.api.generated.settings.SettingsService
import com.vk.superapp.api.generated.statEvents.StatEventsService
import com.vk.superapp.api.generated.stats.StatsService
import com.vk.superapp.api.generated.storage.StorageService
import com.vk.superapp.api.internal.extensions.addBaseAuthParams
import com.vk.superapp.api.internal.extensions.addRegistrationStatsFields
import com.vk.superapp.api.internal.extensions.toJsonWebApiRequest
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray

/**
 * Each nested class builds a new service object per call and keeps no state between calls, apart
 * from the settings mapper.
 */
open class GeneratedSuperappApi : SuperappApi {

    // region Messages
    open class Messages : SuperappApi.Messages {
        override fun sendMessagesToChat(peerId: Long, template: String): Single<Boolean> {
            val service = MessagesService()
            // Every optional argument is passed as null, and the second argument is 0; only the
            // peer and the template text are set.
            val method = service.messagesSend(
                null, 0, UserId(peerId), null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, template
            )
            // The result is true only when the returned messageId equals 1; any other id,
            // including a real message id, maps to false.
            return method.toWebApiRequest().toUiSingle()
                .map { it.messageId == 1 }
        }
    }
    // endregion

    // region Notification
    class Notification : SuperappApi.Notification {
        /**
         * This and getNotifications go through execute-style requests instead of the generated
         * services, and results arrive through toUiSingle.
         */
        override fun getNewNotificationCount(): Single<Int> =
            AppsNewNotificationsCountGet().toUiSingle()

        override fun getNotifications(
            nextFrom: String?,
            count: Int,
            markAsViewedBeforeTime: Int,
            markAsViewedAfter: Boolean,
            startTime: Int?
        ): Single<AppsNotificationsGetResponse> =
            AppsNotificationsGet(
                nextFrom,
                count,
                markAsViewedBeforeTime,
                markAsViewedAfter,
                startTime
            ).toUiSingle()

        /**
         * Only BaseBoolIntDto.YES counts as hidden; any other value maps to false.
         */
        override fun hideNotification(query: String?): Single<Boolean> =
            NotificationsService().notificationsHide(query).toWebApiRequest().toUiSingle()
                .map { it == BaseBoolIntDto.YES }

        /**
         * appId is narrowed with toInt, so ids above Int.MAX_VALUE wrap to a different value. The
         * same narrowing applies to every appId passed to a service here.
         */
        override fun sendAppsAllowNotifications(appId: Long): Observable<Boolean> =
            AppsService().appsAllowNotifications(appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        override fun sendAppsDenyNotifications(appId: Long): Observable<Boolean> =
            AppsService().appsDenyNotifications(appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        override fun sendAppsIsNotificationsAllowed(appId: Long): Observable<Boolean> =
            AppsService().appsIsNotificationsAllowed(appId = appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it.isAllowed }
    }
    // endregion

    // region Orders
    class Orders : SuperappApi.Orders {
        override fun getPersonalDiscount(): Single<PersonalDiscount> =
            OrdersService().ordersGetPersonalDiscount().toWebApiRequest().toUiSingle()
                .map { PersonalDiscountMapper().map(it) }
    }
    // endregion

    // region Permission
    class Permission : SuperappApi.Permission {
        // The request is built but never subscribed to; no permissions are emitted.
        override fun sendAppsGetDevicePermissionsRequest(appId: Long): Observable<AppPermissions> =
            AppsService().appsGetDevicePermissions(appId.toInt(), SuperappApiCore.deviceId).toWebApiRequest().toUiObservable()
                .let { Observable.empty() }

        /**
         * The trailing true is always passed, so this call can only grant the named permission,
         * never revoke it.
         */
        override fun sendAppsSetDevicePermissionsRequest(appId: Long, name: String): Observable<Boolean> =
            AppsService().appsSetDevicePermissions(appId.toInt(), SuperappApiCore.deviceId, name, true).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }
    }
    // endregion

    // region Settings
    class Settings : SuperappApi.Settings {
        /**
         * The mapper is created on first use of sendGetOAuthServices and then reused by later
         * calls on this instance.
         */
        private val settingsMapper by lazy { SettingsMapper() }

        /**
         * The fifth argument is always null; only the code verifier is optional for the caller.
         */
        override fun sendActivateExternalOAuthService(
            externalCode: String,
            vkExternalClient: String,
            redirectUri: String,
            service: String,
            codeVerifier: String?
        ): Observable<Boolean> =
            SettingsService().settingsActivateExternalOAuthService(
                externalCode,
                vkExternalClient,
                redirectUri,
                service,
                null,
                codeVerifier
            ).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        override fun sendDeactivateExternalOAuthService(
            service: String,
            authLabel: String?,
            isDeactivateAllAuthLabels: Boolean?
        ): Observable<Boolean> =
            SettingsService().settingsDeactivateExternalOAuthService(
                service,
                authLabel,
                isDeactivateAllAuthLabels
            ).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }

        override fun sendGetOAuthServices(): Observable<Map<String, Boolean>> =
            SettingsService().settingsGetOAuthServices().toWebApiRequest().toUiObservable()
                .map(settingsMapper::map)
    }
    // endregion

    // region Stat
    class Stat : SuperappApi.Stat {
        /**
         * Any successful response maps to true; a failed request surfaces as an error on the
         * stream, not as false.
         */
        override fun sendStatEventsAddRequest(events: List<JsonObject>): Observable<Boolean> =
            StatEventsService().statEventsAdd(events, null).toWebApiRequest().apply { addRegistrationStatsFields() }.toUiObservable()
                .map { true }

        /**
         * The anonymous variants add base auth params instead of the registration stats fields
         * used by the signed-in variants.
         */
        override fun sendStatEventsAnonymouslyAddRequest(events: List<JsonObject>): Observable<Boolean> =
            StatEventsService().statEventsAddAnonymously(events).toWebApiRequest().apply { addBaseAuthParams() }.toUiObservable()
                .map { true }

        override fun sendStatSAKMobileEventsAddRequest(events: List<JsonObject>): Observable<Boolean> =
            StatEventsService().statEventsAddSAKMobile(events).toWebApiRequest().apply { addRegistrationStatsFields() }.toUiObservable()
                .map { true }

        override fun sendStatSAKMobileEventsAnonymouslyAddRequest(events: List<JsonObject>): Observable<Boolean> =
            StatEventsService().statEventsAddSAKMobileAnonymously(events).toWebApiRequest().apply { addBaseAuthParams() }.toUiObservable()
                .map { true }

        /**
         * appId is not sent; the request carries only the events string. allowNoAuth lets it go
         * out without a signed-in user, and each response is mapped to Unit.
         */
        override fun sendStatsTrackEventsRequest(events: String, appId: Long): Observable<Any> =
            StatsService().statsTrackEvents(events, null).toWebApiRequest().apply {
                addRegistrationStatsFields()
                allowNoAuth()
            }.toUiObservable()
                .map { Unit }

        override fun sendStatsTrackVisitorRequest(appId: Long): Observable<Boolean> =
            StatsService().statsTrackVisitor(appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }
    }
    // endregion

    // region Storage
    class Storage : SuperappApi.Storage {
        /**
         * The JSON request path keeps the raw body, and the "response" array is read from it; a
         * body without that key makes getJSONArray throw.
         */
        override fun sendStorageGet(keys: Array<String>, appId: Long): Observable<JSONArray> =
            StorageService().storageGet(null, keys.toList(), null, appId.toInt()).toJsonWebApiRequest().toUiObservable()
                .map { it.getJSONArray("response") }

        override fun sendStorageGetKeys(appId: Long, offset: Int, count: Int): Observable<JSONArray> =
            StorageService().storageGetKeys(null, appId.toInt(), offset, count).toJsonWebApiRequest().toUiObservable()
                .map { it.getJSONArray("response") }

        override fun sendStorageSet(key: String, value: String, appId: Long): Observable<Boolean> =
            StorageService().storageSet(key, value, null, appId.toInt()).toWebApiRequest().toUiObservable()
                .map { it == BaseOkResponseDto.OK }
    }
    // endregion
}
