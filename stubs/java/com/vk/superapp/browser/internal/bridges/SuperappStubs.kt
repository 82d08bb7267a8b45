// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.bridges): called members only.
package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames
import java.net.URLEncoder
import org.json.JSONObject

/** The JS API methods a mini app can call, by their names on the page. */
enum class JsApiMethodType(val fullName: String) {
    ADD_MINI_APP_SNIPPET_TO_CHAT("VKWebAppAddMiniAppSnippetToChat"),
    ALLOW_NOTIFICATIONS("VKWebAppAllowNotifications"),
    AUTH_BY_EXCHANGE_TOKEN("VKWebAppAuthByExchangeToken"),
    CALL_GET_STATUS("VKWebAppCallGetStatus"),
    CALL_JOIN("VKWebAppCallJoin"),
    CALL_START("VKWebAppCallStart"),
    CHECK_BANNER_AD("VKWebAppCheckBannerAd"),
    CHECK_NATIVE_ADS("VKWebAppCheckNativeAds"),
    CHECK_SURVEY("VKWebAppCheckSurvey"),
    CLOSE_APP("VKWebAppCloseApp"),
    CONVERSION_HIT("VKWebAppConversionHit"),
    COPY_TEXT("VKWebAppCopyText"),
    CREATE_HASH("VKWebAppCreateHash"),
    CUSTOM_MESSAGE("VKWebAppCustomMessage"),
    DENY_NOTIFICATIONS("VKWebAppDenyNotifications"),
    FLASH_GET_INFO("VKWebAppFlashGetInfo"),
    FLASH_SET_LEVEL("VKWebAppFlashSetLevel"),
    GET_ADS("VKWebAppGetAds"),
    GET_AUTH_TOKEN("VKWebAppGetAuthToken"),
    GET_COMMUNITY_AUTH_TOKEN("VKWebAppGetCommunityAuthToken"),
    GET_COMMUNITY_TOKEN("VKWebAppGetCommunityToken"),
    GET_EMAIL("VKWebAppGetEmail"),
    GET_FRIENDS("VKWebAppGetFriends"),
    GET_GEODATA("VKWebAppGetGeodata"),
    GET_GROUP_INFO("VKWebAppGetGroupInfo"),
    GET_PERSONAL_CARD("VKWebAppGetPersonalCard"),
    GET_PHONE_NUMBER("VKWebAppGetPhoneNumber"),
    GET_SILENT_TOKEN("VKWebAppGetSilentToken"),
    GET_USER_INFO("VKWebAppGetUserInfo"),
    HIDE_BANNER_AD("VKWebAppHideBannerAd"),
    IN_APP_PURCHASE("VKWebAppInAppPurchase"),
    JOIN_GROUP("VKWebAppJoinGroup"),
    KEEP_SCREEN_ON("VKWebAppKeepScreenOn"),
    OPEN_CONTACTS("VKWebAppOpenContacts"),
    OPEN_EXTERNAL_LINK("VKWebAppOpenExternalLink"),
    OPEN_PAY_FORM("VKWebAppOpenPayForm"),
    RECOMMEND_APP("VKWebAppRecommendApp"),
    REGISTER_PASSKEY("VKWebAppRegisterPasskey"),
    RETARGETING_PIXEL("VKWebAppRetargetingPixel"),
    SECURE_TOKEN_GET("VKWebAppSecureTokenGet"),
    SET_LOCATION("VKWebAppSetLocation"),
    SHARE("VKWebAppShare"),
    SHOW_BANNER_AD("VKWebAppShowBannerAd"),
    SHOW_CLIP_BOX("VKWebAppShowClipBox"),
    SHOW_COMMUNITY_WIDGET_PREVIEW_BOX("VKWebAppShowCommunityWidgetPreviewBox"),
    SHOW_GOODS_ORDER_BOX("VKWebAppShowGoodsOrderBox"),
    SHOW_IMAGES("VKWebAppShowImages"),
    SHOW_INVITE_BOX("VKWebAppShowInviteBox"),
    SHOW_LEADER_BOARD_BOX("VKWebAppShowLeaderBoardBox"),
    SHOW_NATIVE_ADS("VKWebAppShowNativeAds"),
    SHOW_NEW_POST_BOX("VKWebAppShowNewPostBox"),
    SHOW_ORDER_BOX("VKWebAppShowOrderBox"),
    SHOW_REQUEST_BOX("VKWebAppShowRequestBox"),
    SHOW_STORY_BOX("VKWebAppShowStoryBox"),
    SHOW_SUBSCRIPTION_BOX("VKWebAppShowSubscriptionBox"),
    SHOW_SURVEY("VKWebAppShowSurvey"),
    SHOW_WALL_POST_BOX("VKWebAppShowWallPostBox"),
    STORAGE_GET("VKWebAppStorageGet"),
    STORAGE_GET_KEYS("VKWebAppStorageGetKeys"),
    STORAGE_SET("VKWebAppStorageSet"),
    SURVEY_DECLINE("VKWebAppSurveyDecline"),
    TAPTIC_IMPACT_OCCURRED("VKWebAppTapticImpactOccurred"),
    TAPTIC_NOTIFICATION_OCCURRED("VKWebAppTapticNotificationOccurred"),
    TAPTIC_SELECTION_CHANGED("VKWebAppTapticSelectionChanged"),
    TRANSLATE("VKWebAppTranslate"),
    USERS_SEARCH("VKWebAppUsersSearch"),
    VALIDATE_PHONE("VKWebAppValidatePhone"),
    VERIFY_USER_BY_SERVICE("VKWebAppVerifyUserByService"),
    VOICE_ASSISTANT_PERFORM_EVENT("VKWebAppVoiceAssistantPerformEvent");

    /** The name of the event that answers the call with success. */
    val successResult: String get() = fullName + "Result"
}

/** The events the bridge sends to the page on its own. */
enum class JsApiEvent(val fullName: String) {
    BANNER_AD_CLOSED_BY_USER("VKWebAppBannerAdClosedByUser"),
    BANNER_AD_UPDATED("VKWebAppBannerAdUpdated"),
    CALL_FINISHED("VKWebAppCallFinished"),
    CALL_LEFT("VKWebAppCallLeft");
}

/** What every bridge shares. */
abstract class BaseWebBridge {
    companion object {
        fun createSuccessData(): JSONObject = JSONObject().put("result", true)
    }
}

/** Builds the error of a named event when the call cannot go on. */
interface ErrorCreator {
    fun getEventName(): EventNames
    fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error
}

object EventFactory {
    fun createError(eventName: EventNames, bridge: JsVkBrowserCoreBridge, t: Throwable): Responses.ClientError =
        Responses.ClientError(VkAppsErrors.provideForApi(t), bridge.getRequestId(eventName), t.message)

    internal fun createError(eventName: EventNames, browser: VkBrowser, t: Throwable): Responses.ClientError =
        Responses.ClientError(VkAppsErrors.provideForApi(t), browser.getRequestId(eventName), t.message)

    fun createUserDeniedError(eventName: EventNames, bridge: JsVkBrowserCoreBridge): Responses.ClientError =
        Responses.ClientError(VkAppsErrors.Client.USER_DENIED, bridge.getRequestId(eventName))

    internal fun createUserDeniedError(eventName: EventNames, browser: VkBrowser): Responses.ClientError =
        Responses.ClientError(VkAppsErrors.Client.USER_DENIED, browser.getRequestId(eventName))

    fun createInvalidParamsError(eventName: EventNames, bridge: JsVkBrowserCoreBridge): Responses.ClientError =
        Responses.ClientError(VkAppsErrors.Client.INVALID_PARAMS, bridge.getRequestId(eventName))
}

object BridgeUtils {
    fun encodeForUrl(value: String): String = URLEncoder.encode(value, "UTF-8")
}

/** Gives the JS interface a web view is set up with. */
interface VkJsInterfaceProvider {
    fun get(): JavascriptInterface
}
