/*
 * Connects the web app's JS bridge ad methods to an AdvertisementControllerImpl and reports every
 * outcome back through the bridge as success, failure or data events. The controller is built once
 * with two callback objects: the native ad callbacks answer CHECK_NATIVE_ADS and SHOW_NATIVE_ADS,
 * and the banner callbacks answer SHOW_BANNER_AD and emit BANNER_AD_CLOSED_BY_USER and
 * BANNER_AD_UPDATED events. The public delegate methods first let bridge.onJsApiCalled decide
 * whether to go on, then check context, presenter and controller, and either fail at once or start
 * work whose answer may arrive later through those callbacks. The mutable presenter and the
 * controller's analytics object are shared state; trackAd and trackBannerAd hand the analytics to
 * the presenter and then clear it. Call refresh whenever the presenter changes, and call release
 * last, since it drops the presenter and the controller's resources.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.view.View
import android.widget.Toast
import com.vk.core.extensions.getBoolean
import com.vk.core.extensions.merge
import com.vk.location.common.LocationCommon
import com.vk.superapp.advertisement.AdvertisementControllerImpl
import com.vk.superapp.advertisement.AdvertismentBannerHelper
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.bridges.advertisement.AdvertisementController
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.bridges.superappAdBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappLocationBridge
import com.vk.superapp.core.errors.VkAppsErrors.Client
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.navigation.VkBridgeAnalytics.BannerAdEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * Обрабатывает ads методы JSbridge api
 */
internal class JsAdsDelegate(
    internal val bridge: JsVkBrowserCoreBridge,
    internal var presenter: VkUiView.Presenter?
) {

    /**
     * Stays null if building the controller throws; every use goes through a safe call or a null
     * check, so ad methods then answer UNKNOWN_ERROR instead of crashing.
     */
    internal val advertisementController: AdvertisementControllerImpl? = try {
        AdvertisementControllerImpl(
            // onAdvertisementResultCallback
            object : AdvertisementController.OnAdvertisementResultCallback {
                override fun onAdvertisementLoaded(
                    adType: AdvertisementType,
                    fromCheck: Boolean
                ) {
                    // Only loads started by a check request answer CHECK_NATIVE_ADS; loads started
                    // by preloading send nothing to the web app.
                    if (fromCheck) {
                        // Send response in callback
                        bridge.sendEventSuccess(
                            JsApiMethodType.CHECK_NATIVE_ADS,
                            JSONObject().put("result", true)
                        )
                    }
                }

                // Analytics is recorded before the bridge answer, and trackAd clears it, so each
                // show attempt is reported with its own data.
                override fun onAdvertisementShow(adType: AdvertisementType) {
                    trackAd(adType, true)
                    bridge.sendEventSuccess(JsApiMethodType.SHOW_NATIVE_ADS, BaseWebBridge.createSuccessData())
                }

                // A user refusal is reported as a failed show with USER_DENIED, after tracking it
                // as unsuccessful.
                override fun onAdvertisementDenied(adType: AdvertisementType) {
                    trackAd(adType, false)
                    bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, Client.USER_DENIED)
                }

                override fun onAdvertisementNoSlots(adType: AdvertisementType, fromCheck: Boolean) {
                    if (fromCheck) {
                        // The skipped slots are taken and discarded on a check, so they are not
                        // carried into the analytics of a later show.
                        superappAdBridge.waterfall.getAndClearSessionSkippedSlots()

                        // Send response in callback
                        bridge.sendEventFailed(
                            JsApiMethodType.CHECK_NATIVE_ADS,
                            JSONObject().put("result", false)
                        )
                    } else {
                        // Pass skipped slots to analytics before tracking the failed show
                        this@JsAdsDelegate.let { it.advertisementController }?.getAnalytics()?.run {
                            // Must run before trackAd, because trackAd passes the analytics on and
                            // then clears it.
                            setSkippedSlots(superappAdBridge.waterfall.getAndClearSessionSkippedSlots())
                        }
                        trackAd(adType, false)
                        bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, Client.CONNECTION_LOST)
                    }
                }

                // A failed load or show answers CONNECTION_LOST to the web app and also shows a
                // short toast to the user.
                override fun onAdvertisementFailed(adType: AdvertisementType) {
                    trackAd(adType, false)
                    bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, Client.CONNECTION_LOST)
                    // The toast is posted to the UI thread; if the bridge no longer has a context,
                    // no toast is shown.
                    ThreadUtils.runUiThread {
                        bridge.context?.let { context ->
                            Toast.makeText(
                                context,
                                context.getText(R.string.vk_apps_error_has_occured),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            },
            // onBannerAdvertisementResultCallback
            object : AdvertisementController.OnBannerAdvertisementResultCallback {
                // The success payload carries the basic banner info plus "result" set from whether
                // the banner view is currently showing.
                override fun onShow() {
                    trackBannerAd(true, BannerAdEvent.SHOW_BY_BRIDGE)
                    bridge.sendEventSuccess(JsApiMethodType.SHOW_BANNER_AD, bannerAdResultData(true))
                }

                override fun onError(errorMessage: String?) {
                    trackBannerAd(true, BannerAdEvent.SHOW_BY_BRIDGE)
                    bridge.sendEventFailed(
                        JsApiMethodType.SHOW_BANNER_AD,
                        Client.CUSTOM_ERROR.toJSON(errorMsg = errorMessage)
                    )
                }

                // When no banner is available, the web app gets UNKNOWN_ERROR and the attempt is
                // tracked as unsuccessful.
                override fun onNoAd() {
                    trackBannerAd(false, BannerAdEvent.SHOW_BY_BRIDGE)
                    bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, Client.UNKNOWN_ERROR)
                }

                // A user close hides both the controller's banner and the banner view, then sends
                // the basic banner info without a "result" key, because bannerAdResultData is
                // called with false and no result.
                override fun onBannerAdClosed() {
                    trackBannerAd(true, BannerAdEvent.HIDE_BY_USER)
                    this@JsAdsDelegate.let { it.advertisementController }?.hideBannerAd()
                    presenter?.view?.bannerAd?.hideBannerAdView()
                    bridge.sendEventData(
                        JsApiEvent.BANNER_AD_CLOSED_BY_USER,
                        bannerAdResultData(false)
                    )
                }

                override fun onClick() {
                    trackBannerAd(true, BannerAdEvent.TAPPED_BY_USER)
                }

                // The controller only supplies the banner view; placing it on screen is left to
                // the presenter's view, and nothing happens if the presenter or its view is gone.
                override fun onBannerAdReadyToShow(
                    bannerAdView: View,
                    bannerAdUiData: BannerAdUiData
                ) {
                    presenter?.view?.bannerAd?.showBannerAdView(bannerAdView, bannerAdUiData)
                }

                override fun onBannerAdUpdated(errorMessage: String?) {
                    // Null or empty errorMessage means success, giving "result" true; for a
                    // message such as "timeout", "result" is false and the CUSTOM_ERROR fields are
                    // merged into the same object.
                    val response: JSONObject = if (errorMessage.isNullOrEmpty()) {
                        bannerAdResultData(false, result = true)
                    } else {
                        bannerAdResultData(false, result = false).apply {
                            merge(Client.CUSTOM_ERROR.toJSON(errorMsg = errorMessage))
                        }
                    }
                    // The tracked result is read back from the response built above, so tracking
                    // and the event always agree.
                    trackBannerAd(response.optBoolean("result"), BannerAdEvent.SHOW_AUTO_UPDATE)
                    bridge.sendEventData(JsApiEvent.BANNER_AD_UPDATED, response)
                }
            })
    } catch (_: Throwable) {
        null
    }

    /**
     * Swaps the presenter that all later calls and callbacks use, including callbacks for ads
     * already requested.
     */
    fun refresh(presenter: VkUiView.Presenter) {
        this.presenter = presenter
    }

    /**
     * Dropping the presenter first makes any late callback skip view updates and analytics. The
     * app's waterfall slots are cleared as well.
     */
    fun release() {
        presenter = null
        advertisementController?.release()
        superappAdBridge.waterfall.clearAppSlots()
    }

    /**
     * The data and config are always handed to the controller. Preloading runs only when a context
     * exists, waits for the Facebook token callback, and uses the presenter present at that
     * moment.
     */
    fun setAdvertisementData(data: AdUserData, types: List<AdvertisementType>?, adConfig: WebAdConfig?) {
        advertisementController?.setData(data, adConfig)
        val context = bridge.context
        if (context != null && advertisementController != null) {
            advertisementController.loadFacebookToken(context) {
                presenter?.let {
                    val appId = it.appId
                    // With a null types list nothing is preloaded; otherwise each listed type is
                    // preloaded in list order.
                    types?.let { ads ->
                        for (ad in ads) advertisementController.preload(context, appId, ad, adConfig, true, false)
                    }
                }
            }
        }
    }

    /**
     * Returns whether the banner ad is currently showing.
     */
    fun delegateVKWebAppCheckBannerAd(stringData: String?) {
        // When onJsApiCalled returns false the method ends without sending any response from here.
        if (!bridge.onJsApiCalled(JsApiMethodType.CHECK_BANNER_AD, stringData)) return
        val context = bridge.context
        if (context == null || presenter?.view == null || advertisementController == null) {
            bridge.sendEventFailed(JsApiMethodType.CHECK_BANNER_AD, Client.UNKNOWN_ERROR)
            return
        }
        // The answer is built on the UI thread, where the banner view's showing state is read; its
        // "result" is that state.
        ThreadUtils.runUiThread {
            bridge.sendEventSuccess(JsApiMethodType.CHECK_BANNER_AD, bannerAdResultData(true))
        }
    }

    /**
     * Checks native ads is loaded.
     */
    fun delegateVKWebAppCheckNativeAds(stringData: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.CHECK_NATIVE_ADS, stringData)) return
        try {
            // Any parse error, or a wrong-typed "ad_format", ends in the catch below and answers
            // INVALID_PARAMS.
            val jsonObject = JSONObject(stringData)
            if (!jsonObject.has("ad_format")) {
                bridge.sendEventFailed(JsApiMethodType.CHECK_NATIVE_ADS, Client.MISSING_PARAMS)
                return
            }
            val adStringType = jsonObject.getString("ad_format")
            val adType = AdvertisementType.parse(adStringType)
            // "use_waterfall" defaults to true when the key is absent.
            val useWaterfall = jsonObject.getBoolean("use_waterfall", true)
            val context = bridge.context
            val presenter = presenter
            if (context == null || presenter == null || advertisementController == null) {
                bridge.sendEventFailed(JsApiMethodType.CHECK_NATIVE_ADS, Client.UNKNOWN_ERROR)
                return
            }
            // No reply is sent here; it arrives through onAdvertisementLoaded or
            // onAdvertisementNoSlots with fromCheck set.
            advertisementController.hasPreloadAd(context, presenter.appId, adType, useWaterfall)
        } catch (e: Throwable) {
            bridge.sendEventFailed(JsApiMethodType.CHECK_NATIVE_ADS, Client.INVALID_PARAMS)
        }
    }

    /**
     * Requests banner ad data with the banner parameters and returns the response
     */
    fun delegateVKWebAppGetAds(stringData: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.GET_ADS, stringData)) return

        val context = bridge.context
        val view = presenter?.view

        if (context == null || view == null) {
            bridge.sendEventFailed(JsApiMethodType.GET_ADS, Client.UNKNOWN_ERROR)
            return
        }

        // Waits up to 3000 ms for a location before the banner parameters are built.
        superappLocationBridge.getCurrentLocationHighAccuracyFastWithCheck(
            context,
            3000L
        )
            .map { locationResponse ->
                val location = locationResponse.takeIf { it != LocationCommon.NO_LOCATION }
                // If building parameters throws, an empty map is still sent, so the banner request
                // goes ahead without parameters.
                try {
                    AdvertismentBannerHelper.getBannerParameters(
                        context,
                        presenter?.appId ?: 0L,
                        superappAuth.getAuth().userId,
                        location
                    ).orEmpty()
                } catch (e: Throwable) {
                    emptyMap<String, String>()
                }
            }
            .flatMap { response ->
                superappApi.advertisement.sendRequestBanner(response)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The subscription is tied to the view's lifecycle, so a result arriving after
                    // the view is destroyed is not delivered.
                    bridge.sendEventSuccess(JsApiMethodType.GET_ADS, JSONObject(it))
                },
                { bridge.sendEventFailed(JsApiMethodType.GET_ADS, it) }
            ).disposeOnDestroyOf(view)
    }

    /**
     * Hides the banner ad
     */
    fun delegateVKWebAppHideBannerAd(stringData: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.HIDE_BANNER_AD, stringData)) return

        val context = bridge.context
        if (context == null || presenter?.view == null || advertisementController == null) {
            bridge.sendEventFailed(JsApiMethodType.HIDE_BANNER_AD, Client.UNKNOWN_ERROR)
            return
        }
        // Only an explicit false fails here; if the view has no bannerAd the comparison is not
        // false and the hide still runs.
        if (presenter?.view?.bannerAd?.isCurrentBannerAdShowing == false) {
            bridge.sendEventFailed(
                JsApiMethodType.HIDE_BANNER_AD,
                Client.CUSTOM_ERROR.toJSON(errorMsg = context.getString(R.string.vk_hide_banner_ad_error))
            )
            return
        }
        // Controller state is hidden before the view, then the hide is tracked and answered with
        // "result" true.
        ThreadUtils.runUiThread {
            advertisementController.hideBannerAd()
            presenter?.view?.bannerAd?.hideBannerAdView()
            trackBannerAd(true, BannerAdEvent.HIDE_BY_BRIDGE)
            bridge.sendEventSuccess(JsApiMethodType.HIDE_BANNER_AD, bannerAdResultData(false, result = true))
        }
    }

    /**
     * Shows the banner ad
     */
    fun delegateVKWebAppShowBannerAd(stringData: String?) {
        if (!bridge.onJsApiCalled(JsApiMethodType.SHOW_BANNER_AD, stringData)) return

        val context = bridge.context
        // These values are read before the null checks, with a possibly null app id and ad config
        // passed on unchanged.
        val lastShowedTime: Long = superappAdBridge.waterfall.bannerAd.getBannerAdLastShowTime(presenter?.appId)
        val bannerAdConfig = superappAdBridge.waterfall.bannerAd.getBannerAdConfig(presenter?.optionalApp()?.adConfig)
        // A missing config or limitMs gives 0, which turns the rate limit off below.
        val timeLimit: Int = bannerAdConfig?.limitMs ?: 0
        val bannerAdSlotIds: List<Int> =
            superappAdBridge.waterfall.bannerAd.getBannerAdSlotIds(presenter?.optionalApp()?.adConfig)

        if (context == null || presenter?.view == null) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, Client.UNKNOWN_ERROR)
            return
        }
        if (presenter?.view?.bannerAd?.isCurrentBannerAdShowing == true) {
            bridge.sendEventFailed(
                JsApiMethodType.SHOW_BANNER_AD,
                Client.CUSTOM_ERROR.toJSON(errorMsg = context.getString(R.string.vk_show_banner_ad_error))
            )
            return
        }
        // The checks run in order: missing config fails with CONNECTION_LOST, no slot ids with
        // USER_DENIED, then the rate limit.
        if (bannerAdConfig == null) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, Client.CONNECTION_LOST)
            return
        }
        if (bannerAdSlotIds.isEmpty()) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, Client.USER_DENIED)
            return
        }
        // Example: limitMs 60000 and a last show 20000 ms ago gives 20000 < 60000, so
        // LIMIT_REACHED; at 61000 ms the show proceeds.
        if (timeLimit != 0 && (System.currentTimeMillis() - lastShowedTime) < timeLimit) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, Client.LIMIT_REACHED)
            return
        }
        try {
            // A null or empty argument uses the default UI data instead of parsing.
            val userUiData = if (stringData.isNullOrEmpty()) {
                BannerAdUiData.DEFAULT_VALUE
            } else {
                BannerAdUiData.parse(JSONObject(stringData)).run {
                    // Top banner doesn't support the "overlay" layout, "resize" is used instead
                    if (layoutType == BannerAdUiData.LayoutType.OVERLAY &&
                        bannerLocation == BannerAdUiData.BannerLocation.TOP
                    ) copy(layoutType = BannerAdUiData.LayoutType.RESIZE)
                    else this
                }
            }
            // Top banner is not allowed for internal apps
            if (presenter?.isInternal == true && userUiData.bannerLocation == BannerAdUiData.BannerLocation.TOP) {
                // Both TOP-location rejections answer INVALID_PARAMS, the same code a parse error
                // produces.
                bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, Client.INVALID_PARAMS)
                return
            }
            // Top banner can't be shown while the menu is inside the web view
            if (userUiData.bannerLocation == BannerAdUiData.BannerLocation.TOP) {
                if (presenter?.view?.isMenuInsideWebView == true) {
                    bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, Client.INVALID_PARAMS)
                    return
                }
            }
            // The answer comes later through the banner callbacks; a missing app id is sent as 0.
            ThreadUtils.runUiThread {
                advertisementController?.showBannerAd(context, presenter?.appId ?: 0L, userUiData)
            }
        } catch (e: Throwable) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, Client.INVALID_PARAMS)
        }
    }

    /**
     * Shows an advertisement whose type is defined in the query
     */
    fun delegateVKWebAppShowNativeAds(stringData: String?) {
        // Parameter errors are caught and answered on the calling thread, while the presenter and
        // controller checks run inside the UI-thread block.
        if (!bridge.onJsApiCalled(JsApiMethodType.SHOW_NATIVE_ADS, stringData)) return

        try {
            val jsonObject = JSONObject(stringData)
            if (!jsonObject.has("ad_format")) {
                bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, Client.MISSING_PARAMS)
                return
            }
            val adStringType = jsonObject.getString("ad_format")
            val adType = AdvertisementType.parse(adStringType)
            val useWaterfall = jsonObject.getBoolean("use_waterfall", true)
            val context = bridge.context
            ThreadUtils.runUiThread {
                val presenter = presenter
                // Copied into a local so the null check smart-casts for the show call.
                val advertisementController = advertisementController
                if (context == null || presenter == null || advertisementController == null) {
                    bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, Client.UNKNOWN_ERROR)
                    return@runUiThread
                }
                // The outcome is reported through onAdvertisementShow, onAdvertisementDenied,
                // onAdvertisementNoSlots or onAdvertisementFailed.
                advertisementController.show(
                    context,
                    presenter.appId,
                    adType,
                    useWaterfall
                )
            }
        } catch (e: Throwable) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_NATIVE_ADS, Client.INVALID_PARAMS)
        }
    }

    /**
     * Returns null and does nothing when there is no controller.
     */
    fun resumeBannerAd(context: Context) = advertisementController?.resumeBannerAd(context)

    fun pauseBannerAd() = advertisementController?.pauseBannerAd()

    // An explicit result wins; otherwise the current showing state is added only when requested
    private fun bannerAdResultData(withShowingState: Boolean, result: Boolean? = null): JSONObject {
        // Without a controller or basic info this gives an empty JSONObject with no "result".
        // Example: withShowingState true and result false puts "result" false, whatever the view
        // shows.
        return advertisementController?.getBasicBannerAdInfo()?.let { jsonObject ->
            when {
                result != null -> jsonObject.put("result", result)
                withShowingState -> jsonObject.put(
                    "result",
                    presenter?.view?.bannerAd?.isCurrentBannerAdShowing == true
                )
                else -> jsonObject
            }
        } ?: JSONObject()
    }

    /**
     * The analytics object is cleared after every attempt, even if the presenter is gone or
     * tracking throws; when the controller has no analytics, nothing is tracked or cleared.
     */
    private fun trackAd(adType: AdvertisementType, result: Boolean) {
        advertisementController?.getAnalytics()?.let { analytics ->
            try {
                presenter?.bridgeAnalytics?.trackAd(
                    JsApiMethodType.SHOW_NATIVE_ADS.fullName,
                    result,
                    analytics
                )
            } catch (e: Throwable) {
            }
            analytics.clear()
        }
    }

    /**
     * Same clearing rule as trackAd, with the banner event source passed through to the
     * presenter's analytics.
     */
    private fun trackBannerAd(result: Boolean, source: BannerAdEvent) {
        advertisementController?.getAnalytics()?.let { analytics ->
            try {
                presenter?.bridgeAnalytics?.trackBannerAd(source, result, analytics)
            } catch (e: Throwable) {
            }
            analytics.clear()
        }
    }
}
