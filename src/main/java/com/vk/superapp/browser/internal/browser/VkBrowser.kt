/*
 * Contract for the web app browser that bridges and UI talk to: it builds the page View, exposes
 * resume, pause and destroy, sends bridge replies keyed by method or event name, loads URLs and
 * runs JavaScript, and handles banner ads.
 */
package com.vk.superapp.browser.internal.browser

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames
import org.json.JSONObject

internal interface VkBrowser {

    /**
     * Builds the browser's View; videoContent and the callback serve full-screen video, and
     * savedInstanceState may be null.
     */
    fun prepare(
        videoContent: FrameLayout,
        savedInstanceState: Bundle?,
        videoFullScreenCallback: VkBrowserView.OnFullScreenVideoCallback
    ): View

    fun resume()

    fun pause()

    fun destroy()

    fun clearHistory()

    fun clearCache(clearLocalStorage: Boolean = false): Boolean

    fun sendFailureEvent(event: JsApiMethodType, reason: Throwable? = null)

    fun sendCustomEventInstantly(eventName: String, result: JSONObject)

    fun sendEventFailed(method: JsApiMethodType, data: JSONObject)

    /**
     * Overload of sendFailureEvent that takes a client error, with an optional extra key/value
     * pair that defaults to null.
     */
    fun sendFailureEvent(
        event: JsApiMethodType,
        reason: VkAppsErrors.Client,
        additions: Pair<String, Any>? = null
    )

    /**
     * Request ids can be looked up by bridge method or by event name, but clearRequestId only
     * accepts a method.
     */
    fun getRequestId(method: JsApiMethodType): String

    fun getRequestId(event: EventNames): String

    fun clearRequestId(method: JsApiMethodType)

    fun sendResponse(event: EventNames, response: BaseEvent.Response)

    fun sendError(event: EventNames, error: BaseEvent.Error)

    fun sendSuccessEvent(event: JsApiMethodType, result: JSONObject)

    fun emitDataEvent(method: JsApiMethodType, eventName: String, data: JSONObject)

    fun isCameraRequest(code: Int): Boolean

    fun openFile(hasResult: Boolean, data: Intent?)

    fun openCameraResult(code: Int, hasResult: Boolean, data: Intent?)

    fun currentUrl(): String

    /**
     * needReload defaults to false and httpHeaders to an empty map, so a call with only a URL
     * sends no extra headers.
     */
    fun loadUrl(
        url: String,
        needReload: Boolean = false,
        httpHeaders: Map<String, String> = emptyMap()
    )

    fun runJS(js: String)

    fun navigateBack(): Boolean

    fun saveInstanceState(outState: Bundle)

    fun setWindowInsets(rect: Rect)

    fun getState(): AppStateHolder

    fun pauseBannerAd()

    fun sendDataEvent(event: JsApiEvent, result: JSONObject)

    fun sendDataEventInstantly(event: JsApiEvent, result: JSONObject)

    /**
     * Both overloads default strict to true; one takes an ErrorCreator, the other a method type.
     */
    fun checkForBackgroundWork(createError: ErrorCreator, strict: Boolean = true): Boolean

    fun checkForBackgroundWork(method: JsApiMethodType, strict: Boolean = true): Boolean

    fun configurationChanged()

    fun resumeBannerAd(context: Context)

    fun setAdvertisementData(
        data: AdUserData,
        preloadAd: List<AdvertisementType>,
        webAdConfig: WebAdConfig
    )

    companion object {
        // Script URL using the javascript scheme that clears the page's localStorage when it is
        // loaded or run.
        const val JS_CLEAR_CACHE = "javascript:localStorage.clear()"
    }

}
