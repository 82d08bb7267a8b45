// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.ads): called members only.
package com.vk.superapp.api.generated.ads

import com.vk.api.generated.ads.dto.AdsRetargetingHitResponseDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.rootCall

/** Builds calls of the ads.* pixel methods; parameters left null are not sent. */
interface AdsService {
    fun adsConversionHit(
        pixelCode: String,
        conversionEvent: String,
        conversionValue: Float? = null,
        httpRef: String? = null,
        appId: Int? = null,
    ): ApiMethodCall<BaseBoolIntDto> = rootCall<BaseBoolIntDto>("ads.conversionHit").apply {
        addParam("pixel_code", pixelCode)
        addParam("conversion_event", conversionEvent)
        conversionValue?.also { addParam("conversion_value", it) }
        addParam("http_ref", httpRef)
        appId?.also { addParam("app_id", it) }
    }

    fun adsRetargetingHit(
        pixelCode: String,
        event: String? = null,
        targetGroupId: Int? = null,
        priceListId: Int? = null,
        productsEvent: String? = null,
        productsParams: String? = null,
        httpRef: String? = null,
        appId: Int? = null,
    ): ApiMethodCall<AdsRetargetingHitResponseDto> = rootCall<AdsRetargetingHitResponseDto>("ads.retargetingHit").apply {
        addParam("pixel_code", pixelCode)
        addParam("event", event)
        targetGroupId?.also { addParam("target_group_id", it) }
        priceListId?.also { addParam("price_list_id", it) }
        addParam("products_event", productsEvent)
        addParam("products_params", productsParams)
        addParam("http_ref", httpRef)
        appId?.also { addParam("app_id", it) }
    }
}

fun AdsService(): AdsService = object : AdsService {}
