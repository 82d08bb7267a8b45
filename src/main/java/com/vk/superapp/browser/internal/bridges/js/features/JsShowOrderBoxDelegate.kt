/*
 * Handles three JavaScript bridge calls that ask the host view to show an order, goods-order or
 * subscription box for the current app. Each method first passes the bridge's running and
 * call-registration guards, then parses the JSON string and fetches the app from the bridge
 * presenter. It then either forwards the request to the presenter's view or reports a VkAppsErrors
 * code through sendEventFailed. No state is kept between calls, and OrderInfo carries the parsed
 * type and item to the view.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

class JsShowOrderBoxDelegate(
    private val bridge: JsVkBrowserCoreBridge,
) {

    /**
     * Accepts JSON such as {"type":"goods_order","external_item_id":"42"}, which reaches the view
     * as OrderInfo("goods_order", "42") with orderId 0; any other type value reports
     * INVALID_PARAMS.
     */
    fun showGoodsOrderBox(data: String?) {
        val methodType = JsApiMethodType.SHOW_GOODS_ORDER_BOX
        // Both guards return without sending any event, so a duplicate or rejected call gets no
        // reply from this method.
        if (bridge.isAlreadyRunning(methodType)) return
        if (!bridge.onJsApiCalled(methodType, data)) return
        try {
            // Null data is turned into an exception so the catch below reports it as
            // INVALID_PARAMS, just like malformed JSON.
            if (data == null) throw NullPointerException()
            val obj = JSONObject(data)
            val type = obj.getString("type")
            // optString does not throw on a missing key, so only a missing type aborts parsing.
            val item = obj.optString("external_item_id")
            val app = bridge.presenter?.optionalApp()
            // A well-formed request with no app available reports UNKNOWN_ERROR rather than
            // INVALID_PARAMS.
            if (app == null) {
                bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNKNOWN_ERROR)
            } else {
                when (type) {
                    "goods_order" -> {
                        bridge.presenter?.view?.showGoodsOrderBox(app, OrderInfo(type, item))
                    }

                    else -> {
                        bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
                    }
                }
            }
        } catch (_: Throwable) {
            // Catching Throwable also turns any exception thrown by the view call into
            // INVALID_PARAMS.
            bridge.sendEventFailed(JsApiMethodType.SHOW_GOODS_ORDER_BOX, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    /**
     * Same flow as showGoodsOrderBox, but the accepted type is "item" and the item value is read
     * from the "item" key.
     */
    fun showOrderBox(data: String?) {
        val methodType = JsApiMethodType.SHOW_ORDER_BOX
        if (bridge.isAlreadyRunning(methodType)) return
        if (!bridge.onJsApiCalled(methodType, data)) return
        try {
            if (data == null) throw NullPointerException()
            val obj = JSONObject(data)
            val type = obj.getString("type")
            val item = obj.optString("item")
            val app = bridge.presenter?.optionalApp()
            if (app == null) {
                bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNKNOWN_ERROR)
            } else {
                when (type) {
                    "item" -> {
                        bridge.presenter?.view?.showOrderBox(app, OrderInfo(type, item))
                    }

                    else -> {
                        bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
                    }
                }
            }
        } catch (_: Throwable) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    /**
     * Dispatches on action: "create" passes item to the creation box, while "cancel" and "resume"
     * pass subscription_id to the matching view method; any other action reports INVALID_PARAMS.
     */
    @Suppress("ReturnCount")
    fun showSubscriptionBox(data: String?) {
        val methodType = JsApiMethodType.SHOW_SUBSCRIPTION_BOX
        if (bridge.isAlreadyRunning(methodType)) return
        if (!bridge.onJsApiCalled(methodType, data)) return
        try {
            // Null data raises JSONException here because that is the only type the catch below
            // handles.
            if (data == null) throw JSONException("data is null")
            val obj = JSONObject(data)
            val action = obj.getString("action")
            val item = obj.optString("item")
            val subscriptionId: Int? = obj.optInt("subscription_id")
            val app = bridge.presenter?.optionalApp()
            if (app == null) {
                bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNKNOWN_ERROR)
            } else {
                when (action) {
                    "create" -> {
                        if (item == null) {
                            bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
                        } else {
                            bridge.presenter?.view?.showCreateSubscriptionBox(app, item)
                        }
                    }

                    "cancel" -> {
                        if (subscriptionId == null) {
                            bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
                        } else {
                            bridge.presenter?.view?.showCancelSubscriptionBox(app, subscriptionId)
                        }
                    }

                    "resume" -> {
                        if (subscriptionId == null) {
                            bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
                        } else {
                            bridge.presenter?.view?.showResumeSubscriptionBox(app, subscriptionId)
                        }
                    }

                    else -> {
                        bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
                    }
                }
            }
        } catch (_: JSONException) {
            bridge.sendEventFailed(JsApiMethodType.SHOW_SUBSCRIPTION_BOX, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    /**
     * Value handed to the view; orderId is mutable, starts at 0 and is never set by this delegate.
     */
    data class OrderInfo(
        val type: String,
        val item: String,
        var orderId: Int = 0,
    )
}
