/*
 * Answers mini-app JavaScript calls for a signed hash, auth and silent tokens, email, phone
 * number, user info and in-app purchases, and reports each result to the page as a success or
 * failure event through the bridge. Each public method first asks bridge.onJsApiCalled and stops
 * when it returns false. It then either parses the JSON argument itself or hands the work to
 * authDelegate or a UI command. Rx results are sent back with sendEventSuccess or sendEventFailed
 * under the same JsApiMethodType. The hash and user-info subscriptions are tied to the presenter's
 * view so they end with it. A purchase passes an app-id check, a Google Play check and a
 * product-id check before makeMiniAppPurchase turns its outcome into an event.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.vk.core.extensions.getLongOrNull
import com.vk.core.extensions.getOptStringOrNull
import com.vk.superapp.bridges.SuperappPurchasesBridge
import com.vk.superapp.bridges.dto.MiniAppPaymentType
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappPurchasesBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.browser.internal.data.BDateVisibility
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both bridge and authDelegate are open, so a subclass can override them, and every method here
 * reads the bridge through the property rather than the constructor parameter.
 */
internal open class JsClientDelegate(bridge: JsVkBrowserCoreBridge, protected open val authDelegate: JsAuthDelegate) {

    open val bridge = bridge

    fun delegateVKWebAppCreateHash(data: String?) {
        // A false result means the call is refused, and this method then sends no event of its
        // own.
        if (!bridge.onJsApiCalled(JsApiMethodType.CREATE_HASH, data = data)) {
            return
        }
        try {
            // Malformed JSON throws JSONException, which the catch below reports as
            // INVALID_PARAMS.
            val obj = JSONObject(data)
            // optString returns an empty string for a missing key, so payload is not null here in
            // practice.
            val payload: String? = obj.optString("payload")
            superappApi.app.sendGetSecretHash(bridge.presenter?.appId!!, payload)
                .subscribe({ hash ->
                    val responseData: JSONObject = JSONObject()
                        .put("sign", hash.hash)
                        .put("ts", hash.timestamp)
                    // The payload and edu_sign keys are left out when their values are empty, so
                    // the page sees them absent rather than blank.
                    if (!hash.payload.isNullOrEmpty()) {
                        responseData.put("payload", hash.payload)
                    }
                    if (!hash.eduSign.isNullOrEmpty()) {
                        responseData.put("edu_sign", hash.eduSign)
                    }
                    bridge.sendEventSuccess(JsApiMethodType.CREATE_HASH, responseData)
                }, { e ->
                    if (e is IllegalArgumentException) {
                        bridge.sendEventFailed(JsApiMethodType.CREATE_HASH, VkAppsErrors.Client.INVALID_PARAMS)
                    } else {
                        bridge.sendEventFailed(JsApiMethodType.CREATE_HASH, e)
                    }
                })
                .disposeOnDestroyOf(bridge.presenter?.view)
        } catch (e: JSONException) {
            bridge.sendEventFailed(JsApiMethodType.CREATE_HASH, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    fun delegateVKWebAppGetAuthToken(data: String) {
        // The analytics event is recorded before the gate, so it is logged even when the call is
        // then refused.
        bridge.presenter?.analytics?.addConnectEvent(method = JsApiMethodType.GET_AUTH_TOKEN.fullName)

        val methodType: JsApiMethodType = JsApiMethodType.GET_AUTH_TOKEN
        if (!bridge.onJsApiCalled(method = methodType, data = data)) {
            return
        }
        // The token is fetched and answered by authDelegate, and nothing more is sent from here.
        authDelegate.handleGetAuthTokenData(data, false, methodType)
    }

    fun delegateVKWebAppGetEmail(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(method = JsApiMethodType.GET_EMAIL.fullName)

        if (!bridge.onJsApiCalled(JsApiMethodType.GET_EMAIL, data = data)) {
            return
        }
        // Runs only when a presenter exists. The command receives appId as a string and sends the
        // page its answer itself.
        bridge.presenter?.let {
            ThreadUtils.runUiThread {
                // The commands controller is looked up again on the UI thread, so a presenter
                // cleared in the meantime simply skips the command.
                bridge.presenter?.commandsController?.getCmd(VkUiCommand.EMAIL)?.execute(it.appId.toString())
            }
        }
    }

    fun delegateVKWebAppGetPhoneNumber(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(method = JsApiMethodType.GET_PHONE_NUMBER.fullName)

        if (!bridge.onJsApiCalled(JsApiMethodType.GET_PHONE_NUMBER, data = data)) {
            return
        }
        bridge.presenter?.let {
            ThreadUtils.runUiThread {
                bridge.presenter?.commandsController?.getCmd(VkUiCommand.PHONE)?.execute(it.appId.toString())
            }
        }
    }

    fun delegateVKWebAppGetSilentToken(data: String) {
        bridge.presenter?.analytics?.addConnectEvent(method = JsApiMethodType.GET_SILENT_TOKEN.fullName)

        val methodType: JsApiMethodType = JsApiMethodType.GET_SILENT_TOKEN
        if (!bridge.onJsApiCalled(method = methodType, data = data)) {
            return
        }
        // Token handling and the reply are left entirely to authDelegate.
        authDelegate.handleGetSilentToken(data, methodType)
    }

    fun delegateVKWebAppGetUserInfo(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(method = JsApiMethodType.GET_USER_INFO.fullName)

        if (!bridge.onJsApiCalled(JsApiMethodType.GET_USER_INFO, data = data)) {
            return
        }
        try {
            // A null argument yields a null jsonData, so both id lists end up empty.
            val jsonData: JSONObject? = data?.let { JSONObject(it) }
            val userId: List<Long> = jsonData?.getLongOrNull("user_id")?.let { listOf(it) } ?: emptyList()
            // A value like "12, x,34" becomes [12, 34]. If no entry parses, the result is null and
            // the single user_id is used instead, so user_ids takes precedence.
            val userIds: List<Long>? = jsonData?.getOptStringOrNull("user_ids")?.split(",")
                ?.mapNotNull { it.trim().toLongOrNull() }?.takeIf { it.isNotEmpty() }
            // appId falls back to 0 when there is no presenter.
            val disposable = superappApi.users.sendGetUserMyInfo(bridge.presenter?.appId ?: 0, userIds ?: userId)
                .subscribe({
                    val response: JSONArray = it.optJSONArray("response")
                        ?: throw IllegalStateException("Response is empty")
                    for (i in 0 until response.length()) {
                        val item: JSONObject = response.get(i) as JSONObject
                        // optInt gives 0 when bdate_visibility is missing.
                        val bDateVisibility = BDateVisibility.parse(item.optInt("bdate_visibility"))
                        if (item.has("bdate")) {
                            if (bDateVisibility == BDateVisibility.HIDE) {
                                item.remove("bdate")
                            }
                            if (bDateVisibility == BDateVisibility.HIDE_YEAR) {
                                val bDateFull: String = item.getString("bdate")
                                // With HIDE_YEAR, "12.5.1990" is cut to "12.5". A date with fewer
                                // than three parts, such as "12.5", is left unchanged.
                                val bDate = bDateFull.split(".")
                                if (bDate.size >= 3) {
                                    val newBDate = bDate.dropLast(1).joinToString(".")
                                    //format with hidden year
                                    item.put("bdate", newBDate)
                                }
                            }
                        }
                    }
                    // Several users are wrapped as {"result": [...]}, while a single user is sent
                    // as the bare object.
                    if (response.length() > 1) {
                        val responseObj = JSONObject()
                        responseObj.put("result", response)
                        bridge.sendEventSuccess(JsApiMethodType.GET_USER_INFO, responseObj)
                    } else {
                        bridge.sendEventSuccess(JsApiMethodType.GET_USER_INFO, response.get(0) as JSONObject)
                    }
                }, {
                    bridge.sendEventFailed(JsApiMethodType.GET_USER_INFO, it)
                })
            // The subscription is only added when a presenter and a view exist.
            bridge.presenter?.view?.disposables?.add(disposable)
        } catch (e: Exception) {
            // Any exception raised while parsing the arguments or starting the request is reported
            // as INVALID_PARAMS and logged.
            bridge.sendEventFailed(JsApiMethodType.GET_USER_INFO, VkAppsErrors.Client.INVALID_PARAMS)
            WebLogger.e(e)
        }
    }

    fun delegateVKWebAppMakeInAppPurchase(data: String) {
        val methodType: JsApiMethodType = JsApiMethodType.IN_APP_PURCHASE
        if (!bridge.onJsApiCalled(method = methodType, data = data)) {
            return
        }

        // Only apps whose id appears in the purchases bridge's list may buy. Every other app gets
        // UNSUPPORTED_PLATFORM.
        if (!superappPurchasesBridge.getAvailableIds().contains(bridge.presenter?.appId)) {
            bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            return
        }

        try {
            val jsonData = JSONObject(data)
            // A missing key makes getString throw, which the catch at the end of this method
            // reports as INVALID_PARAMS.
            val merchantProductId = jsonData.getString("merchant_product_id")
            val paymentType = MiniAppPaymentType.parsePaymentType(jsonData.getString("purchase_type"))

            // Without an activity the method returns without sending any event.
            val activity = bridge.presenter?.view?.activity() ?: return
            val availability = GoogleApiAvailability.getInstance()
            // Only ConnectionResult.SUCCESS counts as available. Any other status, such as a
            // service update being required, fails the check.
            val googleIsAvailable = availability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS

            // The purchase needs both Google Play services and the purchases bridge's install
            // check to pass. Otherwise the failure is flagged with is_google_services_unavailable.
            if (!googleIsAvailable || !superappPurchasesBridge.isInstalledFromGoogle()) {
                bridge.sendEventFailed(
                    methodType,
                    VkAppsErrors.Client.UNSUPPORTED_PLATFORM,
                    info = "is_google_services_unavailable" to true
                )
                return
            }

            // getString never returns null, so in practice this rejects an empty product id.
            if (merchantProductId.isNullOrEmpty()) {
                bridge.sendEventFailed(methodType, VkAppsErrors.Client.INVALID_PARAMS)
            } else {
                makeMiniAppPurchase(merchantProductId, paymentType, activity)
            }
        } catch (e: Exception) {
            bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    private fun makeMiniAppPurchase(
        productId: String,
        type: MiniAppPaymentType,
        activity: Activity
    ) {
        // The purchase flow is subscribed on the main thread, and its result is mapped to one page
        // event per outcome.
        superappPurchasesBridge.makeMiniAppPurchase(productId, type, activity)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it.result) {
                    SuperappPurchasesBridge.PurchaseResult.SUCCESS -> {
                        val responseObj = JSONObject()
                        responseObj.put("result", true)
                        // order_id is added only when the purchase result carries one.
                        it.orderId?.let { orderId ->
                            responseObj.put("order_id", orderId)
                        }
                        bridge.sendEventSuccess(JsApiMethodType.IN_APP_PURCHASE, responseObj)
                    }
                    SuperappPurchasesBridge.PurchaseResult.CANCEL ->
                        bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.USER_DENIED)
                    // An unavailable item is reported as INVALID_PARAMS with an item_unavailable
                    // flag, so the page can tell it apart from a bad argument.
                    SuperappPurchasesBridge.PurchaseResult.UNAVAILABLE ->
                        bridge.sendEventFailed(
                            JsApiMethodType.IN_APP_PURCHASE,
                            VkAppsErrors.Client.INVALID_PARAMS,
                            info = "item_unavailable" to true
                        )
                    SuperappPurchasesBridge.PurchaseResult.CONNECTION_LOST ->
                        bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.CONNECTION_LOST)
                    else ->
                        bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.UNKNOWN_ERROR)
                }
            }, {
                // Errors from the purchase stream are forwarded to the page unchanged.
                bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, it)
            })
    }
}
