package com.vk.superapp.bridges.advertisement

import android.content.Context
import android.view.View
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.bridges.dto.AdUserData
import org.json.JSONException
import org.json.JSONObject

/**
 * Contract between the web bridge and an ad provider. Preloading is expected before show, and
 * hasPreloadAd reports whether that preload is still available.
 */
interface AdvertisementController {

    /**
     * Preload ad
     * @param context ad context
     * @param appId application id
     * @param adType Type of advertisement
     * @param webAdConfig optional web ad config, the data from web
     * @param useWaterfall the flag to use waterfall for interstitial ad
     * @param fromCheck the flag that indicates if it is preloading right after showing another ad
     */
    fun preload(
        context: Context,
        appId: Long,
        adType: AdvertisementType,
        webAdConfig: WebAdConfig?,
        useWaterfall: Boolean,
        fromCheck: Boolean
    )

    /**
     * Check if an advertisement has Preload contents
     * @param context application context for build data
     * @param appId application id
     * @param adType advertisement type
     * @param useWaterfall the flag to use waterfall for interstitial ad
     * @return true if preload contents exist, false otherwise
     */
    fun hasPreloadAd(context: Context, appId: Long, adType: AdvertisementType, useWaterfall: Boolean): Boolean

    /**
     * Shows ad
     * @param context ad context
     * @param appId application id
     * @param adType Type of advertisement
     * @param useWaterfall the flag to use waterfall for interstitial ad
     */
    fun show(context: Context, appId: Long, adType: AdvertisementType, useWaterfall: Boolean)

    /**
     * Setup user profile data
     * @param advertisementData user profile data
     * @param webAdConfig web ad config
     */
    fun setData(advertisementData: AdUserData, webAdConfig: WebAdConfig?)

    /**
     * Release ad controller and remove ui data
     */
    fun release()

    /**
     * [OnAdvertisementResultCallback] listener.
     */
    interface OnAdvertisementResultCallback {

        // May throw JSONException, so implementations can build a JSON reply inside the callback.
        // fromCheck echoes the flag passed to preload.
        @Throws(JSONException::class)
        fun onAdvertisementLoaded(adType: AdvertisementType, fromCheck: Boolean)

        fun onAdvertisementShow(adType: AdvertisementType)

        // Reports that no ad was available. Like onAdvertisementLoaded it carries fromCheck and
        // may throw JSONException.
        @Throws(JSONException::class)
        fun onAdvertisementNoSlots(adType: AdvertisementType, fromCheck: Boolean)

        fun onAdvertisementDenied(adType: AdvertisementType)

        fun onAdvertisementFailed(adType: AdvertisementType)

        // Has an empty default body, so implementers only override it when they need the dismiss
        // event.
        fun onAdvertisementDismissed(adType: AdvertisementType) = Unit

        // Has an empty default body, like onAdvertisementDismissed.
        fun onAdvertisementCompleted(adType: AdvertisementType) = Unit
    }

    fun getAnalytics(): AdvertisementAnalytics

    fun prepareBannerAd(bannerAdUiData: BannerAdUiData, appId: Long, context: Context)

    /**
     * The token is delivered asynchronously through resultListener rather than returned.
     */
    fun loadFacebookToken(context: Context, resultListener: ((String) -> Unit))

    /**
     * Returns the banner details as a JSONObject, ready to send back over the bridge.
     */
    fun getBasicBannerAdInfo(): JSONObject

    /**
     * resumeBannerAd and pauseBannerAd pair with the host lifecycle, and resume needs a Context.
     */
    fun resumeBannerAd(context: Context)

    fun pauseBannerAd()

    fun hideBannerAd()

    /**
     * [OnBannerAdvertisementResultCallback] listener.
     */
    interface OnBannerAdvertisementResultCallback {

        // errorMessage defaults to null, so a plain call reports an update with no error.
        @Throws(JSONException::class)
        fun onBannerAdUpdated(errorMessage: String? = null)

        fun onNoAd()

        // Hands over the view to attach together with the data it was prepared from.
        fun onBannerAdReadyToShow(bannerAdView: View, bannerAdUiData: BannerAdUiData)

        /**
         * Called when an ad is clicked.
         */
        fun onClick()

        /**
         * Called when an impression is recorded for an ad.
         */
        fun onShow()

        fun onError(errorMessage: String?)

        fun onBannerAdClosed()
    }
}
