// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.bridges.js): called members only.
package com.vk.superapp.browser.internal.bridges.js

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames
import org.json.JSONException
import org.json.JSONObject

/** The bridge object a web view gets under [name]. */
data class JavascriptInterface(val name: String, val bridge: JsVkBrowserBridge)

/**
 * The page side of the mini app API: it keeps the request id of each call and answers the page
 * through the web view it is attached to.
 */
open class JsVkBrowserCoreBridge(presenter: VkUiView.Presenter?) : BaseWebBridge() {

    @get:JvmName("presenter")
    var presenter: VkUiView.Presenter? = presenter

    fun getPresenter(): VkUiView.Presenter? = presenter

    var webView: WebView? = null

    val context: Context?
        get() = webView?.context ?: presenter?.view?.activity()

    private val handler = Handler(Looper.getMainLooper())
    private val requestIds = HashMap<String, String>()
    private val running = HashSet<JsApiMethodType>()

    /** Takes the call in; false when there is no mini app to serve it. */
    fun onJsApiCalled(method: JsApiMethodType, data: String?): Boolean {
        requestIds[method.fullName] = getRequestId(data).orEmpty()
        if (presenter == null) {
            sendEventFailed(method, VkAppsErrors.Client.INACTIVE_SCREEN)
            return false
        }
        running += method
        return true
    }

    fun onJsApiCalled(data: String?, createError: ErrorCreator): Boolean {
        val event = createError.getEventName()
        requestIds[event.fullName] = getRequestId(data).orEmpty()
        return checkForBackgroundWork(createError)
    }

    fun isAlreadyRunning(method: JsApiMethodType): Boolean = method in running

    /** False, with the event's error sent, when the mini app is not on screen. */
    fun checkForBackgroundWork(createError: ErrorCreator): Boolean {
        if (presenter?.view?.activity() != null) return true
        val event = createError.getEventName()
        sendError(event, createError.wrapClientError(Responses.ClientError(VkAppsErrors.Client.INACTIVE_SCREEN, getRequestId(event))))
        return false
    }

    /** False, with the call failed, when the mini app is not on screen. */
    fun checkForBackgroundWork(method: JsApiMethodType): Boolean {
        if (presenter?.view?.activity() != null) return true
        sendEventFailed(method, VkAppsErrors.Client.INACTIVE_SCREEN)
        return false
    }

    fun getRequestId(method: JsApiMethodType): String = requestIds[method.fullName].orEmpty()

    fun getRequestId(event: EventNames): String = requestIds[event.fullName].orEmpty()

    fun getRequestId(data: String?): String? = try {
        data?.let { JSONObject(it).optString("request_id").takeIf(String::isNotEmpty) }
    } catch (e: JSONException) {
        null
    }

    fun sendEventSuccess(type: JsApiMethodType, data: JSONObject, requestId: String? = null) {
        running -= type
        send(type.fullName + "Result", data, requestId ?: getRequestId(type))
    }

    fun sendEventFailed(
        type: JsApiMethodType,
        error: VkAppsErrors.Client = VkAppsErrors.Client.UNKNOWN_ERROR,
        info: Pair<String, Any?>? = null,
    ) {
        val json = error.toJSON()
        info?.let { (key, value) -> json.put(key, value) }
        sendEventFailed(type, json)
    }

    fun sendEventFailed(
        type: JsApiMethodType,
        error: VkAppsErrors.Client,
        description: String?,
        info: Pair<String, Any?>?,
        requestId: String?,
    ) {
        val json = error.toJSON(description = description)
        info?.let { (key, value) -> json.put(key, value) }
        running -= type
        send(type.fullName + "Failed", json, requestId ?: getRequestId(type))
    }

    fun sendEventFailed(type: JsApiMethodType, throwable: Throwable) {
        sendEventFailed(type, VkAppsErrors.createForApi(throwable))
    }

    fun sendEventFailed(type: JsApiMethodType, data: JSONObject) {
        running -= type
        send(type.fullName + "Failed", data, getRequestId(type))
    }

    fun sendEventData(event: JsApiEvent, data: JSONObject) {
        send(event.fullName, data, null)
    }

    fun emitEventData(type: JsApiMethodType, eventName: String, data: JSONObject) {
        send(eventName, data, getRequestId(type))
    }

    fun sendResponse(event: EventNames, response: BaseEvent.Response) {
        send(event.fullName + "Result", response.toJson(), getRequestId(event))
    }

    fun sendError(event: EventNames, error: BaseEvent.Error) {
        send(event.fullName + "Failed", error.toJson(), getRequestId(event))
    }

    fun validatePhoneJson(isValid: Boolean): JSONObject = JSONObject().put("result", isValid)

    fun runUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    private fun send(eventType: String, data: JSONObject, requestId: String?) {
        requestId?.takeIf(String::isNotEmpty)?.let { data.put("request_id", it) }
        val event = JSONObject().put("type", eventType).put("data", data)
        runUiThread {
            webView?.evaluateJavascript("window.dispatchEvent(new CustomEvent('VKWebAppEvent', {detail: $event}))", null)
        }
    }
}

/** The bridge with the user's sign-in for the page. */
open class JsVkBrowserBridge(presenter: VkUiView.Presenter?) : JsVkBrowserCoreBridge(presenter) {

    open val auth: AuthData
        get() = superappAuth.getAuth()

    open val authCredentials: VkAuthCredentials?
        get() = null

    /** The page signed the user in. */
    open fun onAuth(authResult: AuthResult, keepAlive: Boolean) {
        superappAuth.updateAccessToken(authResult.token, authResult.secret, authResult.expiresInSec, authResult.createdMs)
    }
}
