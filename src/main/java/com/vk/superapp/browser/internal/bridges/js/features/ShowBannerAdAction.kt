/*
 * Deferred action that asks the advertisement controller to prepare a banner ad for the
 * presenter's app id.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class ShowBannerAdAction(
    private val delegate: JsAdsDelegate,
    private val data: BannerAdUiData,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Presenter and controller are both checked first; if either is missing, the call fails
        // with an unknown error and no ad is prepared.
        if (delegate.presenter == null || delegate.advertisementController == null) {
            delegate.bridge.sendEventFailed(JsApiMethodType.SHOW_BANNER_AD, VkAppsErrors.Client.UNKNOWN_ERROR)
        } else {
            delegate.advertisementController!!.prepareBannerAd(data, delegate.presenter!!.appId, context)
        }
    }
}
