/*
 * Implements SuperappAdBridge with stubs that do no work and never produce an ad. getSlot always
 * emits NoSlots, config and slot-id lookups return null or an empty list, and the stored banner
 * show time reads as 0. WaterfallStub also acts as its own banner component.
 */
package com.vk.superapp.bridges

import android.content.Context
import com.vk.superapp.api.dto.ad.AdSlotSkipInfo
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.AdvertisementConfig
import com.vk.superapp.api.dto.app.WebAdConfig
import io.reactivex.rxjava3.core.Single

internal class SuperappAdBridgeStub : SuperappAdBridge {

    override val waterfall: AdvertisementWaterfall = WaterfallStub()
    override val mediation: AdvertisementMediation = MediationStub()

    /**
     * The class implements both interfaces so that bannerAd can return this same instance.
     */
    private class WaterfallStub : AdvertisementWaterfall, AdvertisementWaterfall.BannerAd {

        override fun calculateSkippedSlots(adType: AdvertisementType, config: WebAdConfig?, isRewardedVideo: Boolean, skipSlots: Int) = Unit

        override fun clearSkippedSlots() = Unit

        override fun clearAppSlots() = Unit

        override fun loadConfig() = Unit

        override fun onNoAd(adSlot: AdSlotResult.Id, config: WebAdConfig?, isRewardedVideo: Boolean) = Unit

        override fun filterSkippedSlots() = Unit

        // Returns null, not an empty map, so callers must handle null.
        override fun getAndClearSessionSkippedSlots(): Map<Int, AdSlotSkipInfo>? = null

        // Single.just emits right away on subscription, whatever the arguments are, including
        // showMediation.
        override fun getSlot(adType: AdvertisementType, config: WebAdConfig?, showMediation: Boolean, isRewardedVideo: Boolean): Single<AdSlotResult> = Single.just(AdSlotResult.NoSlots)

        override val bannerAd: AdvertisementWaterfall.BannerAd
            get() = this

        override fun getBannerAdConfig(appAdConfig: WebAdConfig?): AdvertisementConfig.SlotConfig? = null

        override fun getBannerAdSlotIds(appAdConfig: WebAdConfig?): List<Int> = emptyList()

        // The default argument is ignored, so the result is 0 even when a value is given.
        override fun getBannerAdLastShowTime(default: Long?) = 0L

        override fun saveBannerAdShowTime(timeMillis: Long) = Unit
    }

    private class MediationStub : AdvertisementMediation {

        /**
         * The token can be set but is never read here, and load does nothing and never calls
         * resultListener.
         */
        override var facebookBidderToken: String? = null

        override fun load(context: Context, resultListener: (String) -> Unit) = Unit
    }
}
