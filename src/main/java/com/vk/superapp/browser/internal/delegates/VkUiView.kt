/*
 * Defines the two-sided contract between a mini-app browser view and its presenter. The view
 * exposes UI actions such as sharing, dialogs, permissions, purchase boxes, shortcuts and banner
 * ads, and owns a CompositeDisposable for its subscriptions. The presenter holds app, URL,
 * analytics and controller state and reaches the UI only through its view property. Many view
 * methods have default bodies that do nothing or return false, so an implementor overrides only
 * what it supports.
 */
package com.vk.superapp.browser.internal.delegates

import android.app.Activity
import android.view.View
import com.vk.navigation.ActivityResulter
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.bridges.dto.WebStoryBoxData
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPendingData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController
import com.vk.superapp.browser.ui.onboarding.OnboardingModalBottomSheet
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback
import com.vk.superapp.navigation.VkBridgeAnalytics
import com.vk.superapp.navigation.VkBrowserAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

interface VkUiView {

    /**
     * Mutable so the owner can swap the close handler after construction; each close request
     * arrives as a VkUiCloseData.
     */
    var closer: ((VkUiCloseData) -> Unit)
    val bannerAd: BannerAd

    fun share(url: String)

    fun setSwipeToCloseEnabled(enabled: Boolean): Boolean

    fun sendPayload(appId: Long, groupId: Long, payload: String)
    /**
     * Both callbacks default to null and both toasts default to shown, so callers that report the
     * outcome themselves must pass false explicitly.
     */
    fun sendRecommendation(
        appId: Long,
        isRecommended: Boolean,
        successCallback: (() -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null,
        showToast: Boolean = true,
        showErrorToast: Boolean = true
    )

    fun allowNotifications()
    fun denyNotifications()
    fun saveFragment(fragment: String)
    fun showActionMenu(filters: List<String>)
    fun showNoAppInitErrorScreen()
    /**
     * The logo is optional and defaults to null.
     */
    fun openQr(url: String, title: String, logo: String? = null)
    fun addToFavorites()
    fun requestNotifications()
    fun showOnboardingModalActionSheet(arguments: OnboardingModalBottomSheet.OnboardingModalArguments)
    fun registerActivityResulter(activityResulter: ActivityResulter)
    fun unregisterActivityResulter(activityResulter: ActivityResulter)
    fun showPrivateGroupConfirmDialog(groupInfo: WebGroupShortInfo, confirmCallback: (Boolean) -> Unit)
    fun requestPermissions(scopesList: List<String>, groupId: Long?, app: WebApiApplication, callback: VkWebAppPermissionCallback)
    fun updateAppInfo()
    fun enableFlashlight(isEnable: Boolean, force: Boolean, noPermissionsCallback: () -> Unit)
    fun getFlashlightInfo()
    fun getFriends(isMulti: Boolean, isLists: Boolean)
    fun finishApp()
    fun showNotificationsPopup(isGame: Boolean)
    /**
     * The default body does nothing, so a view that does not override it silently ignores contact
     * requests.
     */
    fun requestContacts(requestTypes: List<String>, identityCard: WebIdentityCardData, app: WebApiApplication) = Unit

    /**
     * This and the next four purchase and subscription boxes default to no-ops, so only views that
     * support payments need to implement them.
     */
    fun showCreateSubscriptionBox(app: WebApiApplication, item: String) = Unit
    fun showGoodsOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo) = Unit
    fun showOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo) = Unit
    fun showCancelSubscriptionBox(app: WebApiApplication, subscriptionId: Int) = Unit
    fun showResumeSubscriptionBox(app: WebApiApplication, subscriptionId: Int) = Unit
    fun showRecommendationDialog()

    /**
     * Defaults to false, which the presenter's same-named method inherits because it forwards
     * here.
     */
    fun isMasksAppAndIsSupported(appId: Long): Boolean = false
    fun showAddToHomeScreenDialog()
    /**
     * Callers that pass no source are recorded as coming from the bridge.
     */
    fun addToHomeScreen(source: ShortcutPendingData.ShortcutSource = ShortcutPendingData.ShortcutSource.BRIDGE)
    /**
     * Nullable, so callers must handle the case where no Activity is returned.
     */
    fun activity(): Activity?

    val disposables: CompositeDisposable
    val isRecommendationHintWouldBeShown: Boolean
    val isMenuInsideWebView: Boolean
    val isPersonalDiscountWouldBeShown: Boolean
    fun showPersonalDiscountPopup(message: String)
    val sourceUrl: String
    fun addToCommunity()
    fun switchButtonAddToProfile(isAdd: Boolean) = Unit
    /**
     * The default returns false, so a view that does not override it never reports a story box as
     * handled.
     */
    fun tryHandleStoryBox(storyBoxData: WebStoryBoxData): Boolean = false
    fun injectSurveyJs(jsScript: String)
    /**
     * Like the story box hook, this returns false unless a view overrides it.
     */
    fun silentModeMiniappClosed(isSilentModeEnabled: Boolean): Boolean = false
    fun release()

    /**
     * Banner control is grouped separately; the ad params are nullable, and
     * isCurrentBannerAdShowing lets callers check state before showing or hiding again.
     */
    interface BannerAd {
        fun showBannerAdView(bannerAdView: View, bannerParams: BannerAdUiData?)
        fun hideBannerAdView()
        val isCurrentBannerAdShowing: Boolean
    }


    /**
     * Presenter side of the contract, holding state for one loaded mini-app and exposing its view.
     */
    interface Presenter {

        val link: String?
        val isInternal: Boolean
        val isApp: Boolean
        val isHtmlGame: Boolean
        val shouldAppendVkUiQueries: Boolean
        val needApplyLoadingBarConfigs: Boolean
        val canShowContent: Boolean
        val canCacheInternalApp: Boolean
        val canShowAppRecommendations: Boolean

        val urlToLoad: String?

        val location: UrlFragment?

        var analytics: VkAppsAnalytics?

        var commandsController: VkUiCommandsController?

        var browserAnalytics: VkBrowserAnalytics?
        var bridgeAnalytics: VkBridgeAnalytics?
        val entryPoint: MiniAppEntryPoint?

        val view: VkUiView
        val dialogId: Long?

        var identityCardData: WebIdentityCardData?

        val openAppListeners: MutableList<VkWebAppOpenCallback>

        /**
         * These flags are var, so the presenter or its collaborators may change them while the app
         * runs.
         */
        var isRedirect: Boolean
        var isCallHost: Boolean

        var isInDebugMode: Boolean
        var isInErrorState: Boolean

        /**
         * requireApp promises a non-null app while optionalApp may return null, so code that can
         * run before an app is set should use the optional form.
         */
        fun requireApp(): WebApiApplication
        fun optionalApp(): WebApiApplication?
        fun updateApp(app: WebApiApplication)
        val canShowNewNavigationInMiniApps: Boolean
        fun onAppInitialised()

        fun processParamsFromJson(jsonObject: JSONObject): String

        /**
         * Lifecycle hooks that the hosting screen is expected to forward.
         */
        fun onResume()
        fun onPause()

        /**
         * Accepts null, so implementations must handle a cleared location.
         */
        fun updateLocation(location: String?)
        val headers: Map<String, String>?

        fun onAppLoadingStarted()
        val appId: Long
        /**
         * The default forwards to the view together with this presenter's appId, so overriding
         * only the view's version changes the answer on both sides.
         */
        fun isMasksAppAndIsSupported() = view.isMasksAppAndIsSupported(appId)
        val needUpdateCurrentUrl: Boolean
        val sourceUrl: String?
        val isFavorite: Boolean
        var statusNavBarController: StatusNavBarController?
    }
}
