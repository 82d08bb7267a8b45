package com.vk.superapp.api.generated.superApp

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.apps.dto.AppsAppFieldsDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.superApp.dto.SuperAppActiveFeatureDto
import com.vk.api.generated.superApp.dto.SuperAppGetAnimationsResponseDto
import com.vk.api.generated.superApp.dto.SuperAppGetBirthdayResponseDto
import com.vk.api.generated.superApp.dto.SuperAppGetPermissionsDto
import com.vk.api.generated.superApp.dto.SuperAppGetResponseDto
import com.vk.api.generated.superApp.dto.SuperAppGetShowcasePageResponseDto
import com.vk.api.generated.superApp.dto.SuperAppGetShowcaseResponseDto
import com.vk.api.generated.superApp.dto.SuperAppMarkBadgeAsClickedResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Each method returns a call object whose parser reads the JSON envelope and returns only its
 * response field.
 */
interface SuperAppService {
    /**
     * @param activeFeatures - identifiers of currently available minifeeds
     * @param latitude - geographical latitude, from '-90 to 90'
     * @param longitude - geographical longitude, from '-180 to 180'
     * @param localTime - user's local time, for example '22:15'
     * @param headsetOn - true if headset plugged in
     * @param permissions - permissions information
     * @param locationOn - true if user allowed location
     * @param locationProvider - location provider name, at most 35 characters
     * @param locationTrackingAllowed - if location is allowed for tracking
     * @param isVpn - if vpn is connected / used
     * @param appFields - list of the fields you want to receive
     */
    fun superAppGet(
        filter: List<String>? = null,
        activeFeatures: List<SuperAppActiveFeatureDto>? = null,
        latitude: Float? = null,
        longitude: Float? = null,
        localTime: String? = null,
        headsetOn: Boolean? = null,
        permissions: List<SuperAppGetPermissionsDto>? = null,
        renewQueue: Boolean? = null,
        locationOn: Boolean? = null,
        locationProvider: String? = null,
        locationTrackingAllowed: Boolean? = null,
        isVpn: Boolean? = null,
        appFields: List<AppsAppFieldsDto>? = null,
    ): ApiMethodCall<SuperAppGetResponseDto> = InternalApiMethodCall(
        methodName = "superApp.get",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<SuperAppGetResponseDto>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<SuperAppGetResponseDto>>(reader, responseType).response
        },
    ).apply {
        // Every optional argument is added only when non-null, so the request carries just the
        // keys the caller set, and null means the server default rather than false or empty.
        filter?.let { addParam("filter", it) }
        // The DTOs are reduced to their value fields before sending, while the superAppGetShowcase
        // method takes raw strings for the same keys.
        activeFeatures?.let { addParam("active_features", it.map { it.value }) }
        latitude?.let { addParam("latitude", it) }
        longitude?.let { addParam("longitude", it) }
        localTime?.let { addParam("local_time", it) }
        headsetOn?.let { addParam("headset_on", it) }
        permissions?.let { addParam("permissions", it.map { it.value }) }
        renewQueue?.let { addParam("renew_queue", it) }
        locationOn?.let { addParam("location_on", it) }
        // The length limit is passed to addParam, not checked here, so what happens to a longer
        // name depends on addParam.
        locationProvider?.let {
            addParam("location_provider", it, maxLength =
                    SuperAppGetRestrictions.LOCATION_PROVIDER_MAX_LENGTH)
        }
        locationTrackingAllowed?.let { addParam("location_tracking_allowed", it) }
        isVpn?.let { addParam("is_vpn", it) }
        appFields?.let { addParam("app_fields", it.map { it.value }) }
    }

    /**
     * This method takes no parameters, so the request carries only the method name.
     */
    fun superAppGetAnimations(): ApiMethodCall<SuperAppGetAnimationsResponseDto> =
            InternalApiMethodCall(
        methodName = "superApp.getAnimations",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<SuperAppGetAnimationsResponseDto>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<SuperAppGetAnimationsResponseDto>>(reader, responseType).response
        },
    )

    fun superAppGetBirthday(): ApiMethodCall<SuperAppGetBirthdayResponseDto> = InternalApiMethodCall(
        methodName = "superApp.getBirthday",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<SuperAppGetBirthdayResponseDto>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<SuperAppGetBirthdayResponseDto>>(reader, responseType).response
        },
    )

    /**
     * @param activeFeatures - identifiers of currently available minifeeds
     * @param latitude - geographical latitude, from '-90 to 90'
     * @param longitude - geographical longitude, from '-180 to 180'
     * @param localTime - user's local time, for example '22:15'
     * @param permissions - permissions information
     * @param locationOn - true if user allowed location
     * @param isVpn - if vpn is connected / used
     * @param appFields - list of the fields you want to receive
     */
    fun superAppGetShowcase(
        filter: List<String>? = null,
        activeFeatures: List<String>? = null,
        latitude: Float? = null,
        longitude: Float? = null,
        localTime: String? = null,
        permissions: List<String>? = null,
        renewQueue: Boolean? = null,
        locationOn: Boolean? = null,
        isVpn: Boolean? = null,
        appFields: List<String>? = null,
    ): ApiMethodCall<SuperAppGetShowcaseResponseDto> = InternalApiMethodCall(
        methodName = "superApp.getShowcase",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<SuperAppGetShowcaseResponseDto>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<SuperAppGetShowcaseResponseDto>>(reader, responseType).response
        },
    ).apply {
        // These strings are sent as given with no DTO mapping, so callers must already use the
        // wire identifiers.
        filter?.let { addParam("filter", it) }
        activeFeatures?.let { addParam("active_features", it) }
        latitude?.let { addParam("latitude", it) }
        longitude?.let { addParam("longitude", it) }
        localTime?.let { addParam("local_time", it) }
        permissions?.let { addParam("permissions", it) }
        renewQueue?.let { addParam("renew_queue", it) }
        locationOn?.let { addParam("location_on", it) }
        isVpn?.let { addParam("is_vpn", it) }
        appFields?.let { addParam("app_fields", it) }
    }

    /**
     * @param sessionId - session ID
     * @param offset - page offset
     */
    fun superAppGetShowcasePage(sessionId: Int, offset: Int):
            ApiMethodCall<SuperAppGetShowcasePageResponseDto> = InternalApiMethodCall(
        methodName = "superApp.getShowcasePage",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<SuperAppGetShowcasePageResponseDto>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<SuperAppGetShowcasePageResponseDto>>(reader, responseType).response
        },
    ).apply {
        // Both values are required and always sent, so there is no server-side default paging
        // here.
        addParam("session_id", sessionId)
        addParam("offset", offset)
    }

    /**
     * @param widgetId - widget ID
     * @param state - new widget state
     * @param widgetUid - uid for mini-widget
     */
    fun superAppHideWidgetState(
        widgetId: Int,
        state: String,
        widgetUid: String? = null,
    ): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall(
        methodName = "superApp.hideWidgetState",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<BaseBoolIntDto>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, responseType).response
        },
    ).apply {
        // The widget ID and state are always sent, while widget_uid is added only when the caller
        // passes one.
        addParam("widget_id", widgetId)
        addParam("state", state)
        widgetUid?.let { addParam("widget_uid", it) }
    }

    /**
     * @param uid - должен содержать uid иконки
     */
    fun superAppMarkBadgeAsClicked(uid: String): ApiMethodCall<SuperAppMarkBadgeAsClickedResponseDto>
            = InternalApiMethodCall(
        methodName = "superApp.markBadgeAsClicked",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<SuperAppMarkBadgeAsClickedResponseDto>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<SuperAppMarkBadgeAsClickedResponseDto>>(reader, responseType).response
        },
    ).apply {
        // The uid is always sent, and an empty string is passed through as is.
        addParam("uid", uid)
    }

    /**
     * @param widgets - new mini-widgets identifiers which user set to his widgets panel
     * @param isMiniWidgetsAvailable - whether mini-widgets are available
     * @param activeFeatures - identifiers of currently available minifeeds
     */
    fun superAppSetMiniWidgetSettings(
        widgets: List<String>,
        isMiniWidgetsAvailable: Boolean,
        activeFeatures: List<SuperAppActiveFeatureDto>? = null,
    ): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall(
        methodName = "superApp.setMiniWidgetSettings",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<BaseBoolIntDto>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, responseType).response
        },
    ).apply {
        // The widgets list is required and always sent, even when empty, so an empty list reaches
        // the server as an explicit value.
        addParam("widgets", widgets)
        addParam("is_mini_widgets_available", isMiniWidgetsAvailable)
        // Only the optional features go through value mapping; widgets are already strings.
        activeFeatures?.let { addParam("active_features", it.map { it.value }) }
    }

    /**
     * This limit is shared with the location_provider check in superAppGet and matches the
     * 35-character limit in its doc comment.
     */
    public object SuperAppGetRestrictions {
        public const val LOCATION_PROVIDER_MAX_LENGTH: Int = 35
    }
}
