// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.bridges): called members only.
package com.vk.superapp.bridges

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.SuperappApi
import com.vk.superapp.api.dto.ad.AdSlotSkipInfo
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.AdvertisementConfig
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.clips.WebClipBox
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.bridges.dto.DeactivatedInfo
import com.vk.superapp.bridges.dto.VkAlertData
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.dto.WebPostBoxData
import com.vk.superapp.bridges.dto.WebStoryBoxData
import com.vk.superapp.bridges.features.SuperappBrowserFeaturesBridge
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.ui.VkDialogInterface
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject

/*
 * The bridges the kit is set up with. SuperappKit sets them at init (the API facade, superappApi,
 * is set there too); before that they are not there, as in the SDK.
 */
fun getSuperappApi(): SuperappApi = superappApi

@get:JvmName("superappAuthBridge")
val superappAuth: SuperappAuthBridge get() = SuperappBridges.auth

fun getSuperappAuth(): SuperappAuthBridge = SuperappBridges.auth

@get:JvmName("superappUiRouterBridge")
val superappUiRouter: SuperappUiRouterBridge get() = SuperappBridges.uiRouter

fun getSuperappUiRouter(): SuperappUiRouterBridge = SuperappBridges.uiRouter

@get:JvmName("superappLinksBridgeBridge")
val superappLinksBridge: SuperappLinksBridge get() = SuperappBridges.links

fun getSuperappLinksBridge(): SuperappLinksBridge = SuperappBridges.links

val superappAnalytics: SuperappAnalyticsBridge get() = SuperappBridges.analytics
val superappNotification: SuperappNotificationBridge get() = SuperappBridges.notification
val superappUi: SuperappUiDesignBridge get() = SuperappBridges.uiDesign
val superappAdBridge: SuperappAdBridge get() = SuperappBridges.ad
val superappLocationBridge: SuperappLocationBridge get() = SuperappBridges.location
val superappBrowserFeatures: SuperappBrowserFeaturesBridge get() = SuperappBridges.browserFeatures
val superappPurchasesBridge: SuperappPurchasesBridge get() = SuperappBridges.purchases
val superappImage: SuperappUiImageBridge get() = SuperappBridges.image

object SuperappBridges {
    lateinit var auth: SuperappAuthBridge
    lateinit var uiRouter: SuperappUiRouterBridge
    lateinit var links: SuperappLinksBridge
    lateinit var analytics: SuperappAnalyticsBridge
    lateinit var notification: SuperappNotificationBridge
    lateinit var uiDesign: SuperappUiDesignBridge
    lateinit var ad: SuperappAdBridge
    lateinit var location: SuperappLocationBridge
    lateinit var browserFeatures: SuperappBrowserFeaturesBridge
    lateinit var purchases: SuperappPurchasesBridge
    lateinit var image: SuperappUiImageBridge
}

/** Where an auth request comes from. */
class SuperappContext(val source: String? = null)

interface SuperappAuthBridge {
    val settings: Settings
    var deactivatedInfo: DeactivatedInfo?
    var banInfo: BanInfo?

    fun getAuth(context: SuperappContext? = null): AuthData
    fun getAvatarUrl(): String?
    fun getFullName(): String?
    fun getFirstName(): String?
    fun getPhone(): String?
    fun logout(reason: LogoutReason, userId: UserId = getAuth().userId)
    fun openAuth(activity: FragmentActivity, signUpSource: String?, context: SuperappContext? = null)
    fun openAuth(fragment: Fragment, intentLauncher: (nextStepIntent: Intent) -> Unit, context: SuperappContext? = null)
    fun updateAccessToken(accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long)

    fun isLoggedIn(): Boolean = !getAuth().accessToken.isNullOrEmpty()

    // Both forms are called; the properties take other JVM names so they don't clash with the getters.
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("avatarUrlValue")
    val avatarUrl: String? get() = getAvatarUrl()

    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("fullNameValue")
    val fullName: String? get() = getFullName()

    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("phoneValue")
    val phone: String? get() = getPhone()

    interface Settings {
        fun getVkPayEnabled(): Boolean
        fun getVkPayEndpoint(): String
        fun getVkPayEndpointV2(): String
    }
}

interface SuperappUiRouterBridge {
    fun showToast(text: String)
    fun showToast(context: android.content.Context, text: String) = showToast(text)
    fun createLoadingDialog(activity: Activity, cancelable: Boolean): VkDialogInterface
    fun showAlert(activity: Activity, data: VkAlertData, callback: OnAlertClickCallback)
    fun showBottomSheet(data: WebAppBottomSheetData)
    fun openSubscriptionSettings(context: Context)
    fun openConfirmationScreen(permission: ClientPermission, listener: WebAppBottomSheetData.OnClickListener)
    fun openIntentConfirmationScreen(
        group: WebGroup,
        intents: Map<AppIntent, Boolean>,
        onConfirm: (List<AppIntent>) -> Unit,
        onDecline: () -> Unit,
    )
    fun openImageViewer(index: Int, images: List<WebImage>): Boolean
    fun openNewPost(data: WebPostBoxData): Boolean
    fun openEditPost(data: WebPostBoxData, post: String): Boolean
    fun openPostPreview(appId: Long, isInternal: Boolean, url: String): Boolean
    fun openStoryBox(json: JSONObject, data: WebStoryBoxData, onError: (Throwable) -> Unit): Disposable?
    fun openClipBox(clipBox: WebClipBox, appId: Long, requestId: String): Disposable?
    fun shareMiniAppInMessenger(url: String, appId: Long, requestCode: Int, title: String?)
    fun shareLinkWithResult(app: WebApiApplication?, url: String, requestCode: Int)
    fun shareVkApp(app: WebApiApplication, url: String, requestCode: Int)
    fun isCallActive(): Boolean
    fun isMiniAppCallActive(appId: Long): Boolean
    fun showJoinCallDialog(onAllow: () -> Unit, onDeny: () -> Unit)
    fun joinCall(appId: Long, link: String, callback: CallStateChangeCallback)
    fun showBadgesActionMenuHint(activity: Activity, rect: Rect, onClick: () -> Unit): Dismissible?
    fun showAddToProfileHint(activity: Activity, rect: Rect, onClick: () -> Unit): Dismissible?
    fun showRecommendationHint(activity: Activity, rect: Rect, isRecommended: Boolean, onClick: () -> Unit): Dismissible?

    interface OnAlertClickCallback {
        fun onItemSelected(data: VkAlertData.Action)
        fun onCancel() = Unit
    }

    interface OnDialogCallback {
        fun onOk()
        fun onCancel()
        fun onDismiss()
    }

    interface CallStateChangeCallback {
        fun onStartCall()
        fun onFailStartCall()
        fun onFinishCallForAll()
        fun onLeftCall()
    }

    interface Dismissible {
        fun dismiss()
    }

    sealed class ClientPermission {
        object Location : ClientPermission()
        object Email : ClientPermission()
        data class GroupJoin(val group: WebGroup) : ClientPermission()
        data class HomeScreenShortcut(val image: String, val title: String, val subtitle: String) : ClientPermission()
        data class Recommendation(val title: String, val subtitle: String) : ClientPermission()
    }
}

interface SuperappAdBridge {
    val waterfall: AdvertisementWaterfall
    val mediation: AdvertisementMediation
}

interface AdvertisementWaterfall {
    val bannerAd: BannerAd

    fun calculateSkippedSlots(adType: AdvertisementType, config: WebAdConfig?, isRewardedVideo: Boolean, skipSlots: Int)
    fun clearSkippedSlots()
    fun clearAppSlots()
    fun loadConfig()
    fun onNoAd(adSlot: AdSlotResult.Id, config: WebAdConfig?, isRewardedVideo: Boolean)
    fun filterSkippedSlots()
    fun getAndClearSessionSkippedSlots(): Map<Int, AdSlotSkipInfo>?
    fun getSlot(adType: AdvertisementType, config: WebAdConfig?, showMediation: Boolean, isRewardedVideo: Boolean): Single<AdSlotResult>

    interface BannerAd {
        fun getBannerAdConfig(appAdConfig: WebAdConfig?): AdvertisementConfig.SlotConfig?
        fun getBannerAdSlotIds(appAdConfig: WebAdConfig?): List<Int>
        fun getBannerAdLastShowTime(default: Long?): Long
        fun saveBannerAdShowTime(timeMillis: Long)
    }
}

interface AdvertisementMediation {
    var facebookBidderToken: String?
    fun load(context: Context, resultListener: (String) -> Unit)
}

sealed class AdSlotResult {
    data class Id(val slotId: Int) : AdSlotResult()
    object NoSlots : AdSlotResult()
}
