// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.advertisement): called members only.
package com.vk.superapp.advertisement

import android.content.Context
import android.location.Location
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.bridges.advertisement.AdvertisementAnalytics
import com.vk.superapp.bridges.advertisement.AdvertisementController
import com.vk.superapp.bridges.dto.AdUserData
import org.json.JSONObject

/**
 * The ad controller of the web bridge. No ad network is served here, so every ad request is
 * answered through the callbacks as "no ad".
 */
class AdvertisementControllerImpl(
    private val resultCallback: AdvertisementController.OnAdvertisementResultCallback,
    private val bannerResultCallback: AdvertisementController.OnBannerAdvertisementResultCallback,
) : AdvertisementController {

    private val analytics = AdvertisementAnalytics()
    private var userData: AdUserData? = null
    private var adConfig: WebAdConfig? = null

    /** Nothing can be loaded, so nothing is kept for a later show. */
    override fun preload(
        context: Context,
        appId: Long,
        adType: AdvertisementType,
        webAdConfig: WebAdConfig?,
        useWaterfall: Boolean,
        fromCheck: Boolean
    ) = Unit

    override fun hasPreloadAd(context: Context, appId: Long, adType: AdvertisementType, useWaterfall: Boolean): Boolean {
        resultCallback.onAdvertisementNoSlots(adType, true)
        return false
    }

    override fun show(context: Context, appId: Long, adType: AdvertisementType, useWaterfall: Boolean) {
        resultCallback.onAdvertisementNoSlots(adType, false)
    }

    override fun setData(advertisementData: AdUserData, webAdConfig: WebAdConfig?) {
        userData = advertisementData
        adConfig = webAdConfig
    }

    override fun release() {
        userData = null
        adConfig = null
        analytics.clear()
    }

    override fun getAnalytics(): AdvertisementAnalytics = analytics

    override fun prepareBannerAd(bannerAdUiData: BannerAdUiData, appId: Long, context: Context) {
        bannerResultCallback.onNoAd()
    }

    fun showBannerAd(context: Context, appId: Long, bannerAdUiData: BannerAdUiData) {
        bannerResultCallback.onNoAd()
    }

    /** There is no ad network to take a token from, so the listener is not called. */
    override fun loadFacebookToken(context: Context, resultListener: (String) -> Unit) = Unit

    override fun getBasicBannerAdInfo(): JSONObject = JSONObject()

    override fun resumeBannerAd(context: Context) = Unit

    override fun pauseBannerAd() = Unit

    override fun hideBannerAd() = Unit
}

/** Builds the parameters of a banner request. */
object AdvertismentBannerHelper {
    fun getBannerParameters(context: Context, appId: Long, userId: UserId, location: Location?): Map<String, String>? {
        val params = linkedMapOf(
            "app_id" to appId.toString(),
            "user_id" to userId.value.toString(),
        )
        if (location != null) {
            params["lat"] = location.latitude.toString()
            params["lon"] = location.longitude.toString()
        }
        return params
    }
}
