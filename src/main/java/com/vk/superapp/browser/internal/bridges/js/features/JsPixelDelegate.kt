/*
 * Sends an advertising pixel hit, either retargeting or conversion, on behalf of a web app and
 * reports the result back through the JS bridge. Each factory in the companion fixes the pixel
 * kind and the method type attached to every event this instance sends back. execute logs a
 * connect event and lets the bridge reject the call. It then parses the JSON payload into API
 * parameters on the UI thread and subscribes to the request, binding the subscription to the
 * presenter's view. Parse failures are reported as INVALID_PARAMS, while a missing view or a false
 * result is reported as UNKNOWN_ERROR.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.core.extensions.getFloatOrNull
import com.vk.core.extensions.getLongOrNull
import com.vk.core.extensions.getStringOrNull
import com.vk.superapp.api.contract.SuperappApi
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

class JsPixelDelegate private constructor(
    private val bridge: JsVkBrowserBridge,
    private val pixelType: PixelType,
    private val methodType: JsApiMethodType
) {

    /**
     * Selects which advertisement endpoint and parameter type buildRequest uses.
     */
    private enum class PixelType {
        RETARGETING,
        CONVERSION
    }

    private fun sendPixel(data: String) {
        // Without a view there is nothing to bind the subscription's lifetime to, so the call
        // fails before any request is built.
        val view = bridge.presenter?.view ?: return bridge.sendEventFailed(
            methodType,
            VkAppsErrors.Client.UNKNOWN_ERROR
        )
        // Any exception from buildRequest, such as malformed JSON or a missing "pixel_code",
        // becomes INVALID_PARAMS and no request is sent.
        val request = try {
            buildRequest(data)
        } catch (ignored: Throwable) {
            bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }
        val disposable = request
            .subscribe(
                { success ->
                    if (success) {
                        bridge.sendEventSuccess(methodType, BaseWebBridge.createSuccessData())
                    } else {
                        bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNKNOWN_ERROR)
                    }
                },
                {
                    bridge.sendEventFailed(methodType, it)
                })
        // Disposing with the view stops these callbacks from reaching the bridge after the view is
        // destroyed.
        disposable.disposeOnDestroyOf(view)
    }

    fun execute(data: String) {
        bridge.presenter?.analytics?.addConnectEvent(methodType.fullName)
        // The connect event is already logged even when the bridge rejects the call here.
        if (!bridge.onJsApiCalled(methodType, data)) return
        // Building the request and subscribing both happen on the UI thread.
        ThreadUtils.runUiThread {
            sendPixel(data)
        }
    }

    private fun buildRequest(data: String): Observable<Boolean> {
        val json = JSONObject(data)
        // getString throws when "pixel_code" is absent, which is the required field for both pixel
        // kinds.
        val pixelCode = json.getString("pixel_code")
        // The URL prefers urlToLoad and falls back to the app's webViewUrl; both may be null when
        // there is no presenter.
        val baseHitParams = SuperappApi.Advertisement.BasePixelParams(
            pixelCode = pixelCode,
            url = bridge.presenter?.urlToLoad ?: bridge.presenter?.optionalApp()?.webViewUrl,
            appId = bridge.presenter?.appId
        )
        return when (pixelType) {
            PixelType.RETARGETING -> {
                superappApi
                    .advertisement
                    .sendRetargetingHitRequest(
                        SuperappApi.Advertisement.RetargetingHitParams(
                            baseHitParams = baseHitParams,
                            eventCode = json.optString("event"),
                            targetGroupId = json.getLongOrNull("target_group_id"),
                            userLists = json.getLongOrNull("price_list_id"),
                            productsEvent = json.getStringOrNull("products_event"),
                            productsParams = json.getStringOrNull("products_params")
                        )
                    )
            }
            PixelType.CONVERSION -> {
                superappApi
                    .advertisement
                    .sendConversionHitRequest(
                        SuperappApi.Advertisement.ConversionHitParams(
                            basePixelParams = baseHitParams,
                            conversionEvent = json.getStringOrNull("conversion_event"),
                            conversionValue = json.getFloatOrNull("conversion_value")
                        )
                    )
            }
        }
    }

    companion object {
        /**
         * The method type chosen here tags every success and failure event this delegate sends.
         */
        fun ofConversion(bridge: JsVkBrowserBridge): JsPixelDelegate =
            JsPixelDelegate(bridge, PixelType.CONVERSION, JsApiMethodType.CONVERSION_HIT)

        fun ofRetargeting(bridge: JsVkBrowserBridge): JsPixelDelegate =
            JsPixelDelegate(bridge, PixelType.RETARGETING, JsApiMethodType.RETARGETING_PIXEL)
    }
}
