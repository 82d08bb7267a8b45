/*
 * Routes web-app bridge calls for notifications, flashlight, geodata, location and key-value
 * storage to the presenter's view or to commands from its commands controller. Each public method
 * first asks bridge.onJsApiCalled with the method type and raw data, and goes on only when it
 * returns true. Every method except the storage ones first records a connect event in the
 * presenter's analytics. Failures go back through bridge.sendEventFailed with a client error code.
 * Some calls are posted with ThreadUtils.runUiThread and the rest run on the calling thread, and
 * the storage calls add the app id to their payload through withAppId before running their
 * command.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONException
import org.json.JSONObject

internal open class JsDeviceDelegate(protected open val bridge: JsVkBrowserCoreBridge) {

    /**
     * Starts from an empty object when data is null or empty, otherwise parses data, then sets
     * app_id from the presenter; malformed JSON throws JSONException to the storage callers, and
     * with no presenter org.json's put with a null value drops the key.
     */
    @Throws(JSONException::class)
    private fun withAppId(data: String?): JSONObject =
        (if (data.isNullOrEmpty()) JSONObject() else JSONObject(data))
            .put("app_id", bridge.presenter?.appId)

    fun delegateVKWebAppAllowNotifications(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.ALLOW_NOTIFICATIONS.fullName)
        if (bridge.onJsApiCalled(JsApiMethodType.ALLOW_NOTIFICATIONS, data)) {
            // The view request is posted to the UI thread instead of running on the bridge's
            // calling thread; a null presenter or view means nothing happens and no event is sent.
            ThreadUtils.runUiThread {
                bridge.presenter?.view?.requestNotifications()
            }
        }
    }

    fun delegateVKWebAppDenyNotifications(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.DENY_NOTIFICATIONS.fullName)
        if (bridge.onJsApiCalled(JsApiMethodType.DENY_NOTIFICATIONS, data)) {
            ThreadUtils.runUiThread {
                bridge.presenter?.view?.denyNotifications()
            }
        }
    }

    fun delegateVKWebAppFlashGetInfo(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.FLASH_GET_INFO.fullName)
        if (bridge.onJsApiCalled(JsApiMethodType.FLASH_GET_INFO, data)) {
            try {
                bridge.presenter?.view?.getFlashlightInfo()
            } catch (e: Throwable) {
                bridge.sendEventFailed(JsApiMethodType.FLASH_GET_INFO, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            }
        }
    }

    fun delegateVKWebAppFlashSetLevel(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.FLASH_SET_LEVEL.fullName)
        if (bridge.onJsApiCalled(JsApiMethodType.FLASH_SET_LEVEL, data)) {
            try {
                // Parse errors, a non-numeric level and view failures all land in the catch below
                // as UNSUPPORTED_PLATFORM, not INVALID_PARAMS.
                val obj = JSONObject(data)
                if (!obj.has("level")) {
                    bridge.sendEventFailed(JsApiMethodType.FLASH_SET_LEVEL, VkAppsErrors.Client.MISSING_PARAMS)
                    return
                }

                // Any positive level switches the flash on: 0.3 gives true, while 0 or -1 gives
                // false.
                val enable = obj.getDouble("level") > 0.0
                // The trailing lambda sends NO_PERMISSIONS whenever the view invokes it.
                bridge.presenter?.view?.enableFlashlight(enable, true) {
                    bridge.sendEventFailed(JsApiMethodType.FLASH_SET_LEVEL, VkAppsErrors.Client.NO_PERMISSIONS)
                }
            } catch (e: Throwable) {
                bridge.sendEventFailed(JsApiMethodType.FLASH_SET_LEVEL, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            }
        }
    }

    fun delegateVKWebAppGetGeodata(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.GET_GEODATA.fullName)
        if (bridge.onJsApiCalled(JsApiMethodType.GET_GEODATA, data)) {
            ThreadUtils.runUiThread {
                // The raw data string goes to the GEO command unchanged; if the command is absent
                // no event is sent.
                bridge.presenter?.commandsController?.getCmd(VkUiCommand.GEO)?.execute(data)
            }
        }
    }

    fun delegateVKWebAppSetLocation(data: String?) {
        bridge.presenter?.analytics?.addConnectEvent(JsApiMethodType.SET_LOCATION.fullName)
        if (bridge.onJsApiCalled(JsApiMethodType.SET_LOCATION, data)) {
            try {
                val obj = JSONObject(data)
                if (!obj.has("location")) {
                    bridge.sendEventFailed(JsApiMethodType.SET_LOCATION, VkAppsErrors.Client.MISSING_PARAMS)
                    return
                }

                // A present but blank value, such as "" or "  ", becomes null and clears the
                // location; success is sent only after the update on the UI thread.
                val location = obj.optString("location")
                ThreadUtils.runUiThread {
                    bridge.presenter?.updateLocation(if (location.isNullOrBlank()) null else location)
                    bridge.sendEventSuccess(JsApiMethodType.SET_LOCATION, BaseWebBridge.createSuccessData())
                }
            } catch (e: JSONException) {
                bridge.sendEventFailed(JsApiMethodType.SET_LOCATION, VkAppsErrors.Client.INVALID_PARAMS)
            }
        }
    }

    @Throws(JSONException::class)
    fun delegateVKWebAppStorageGet(data: String?) {
        // Storage calls record no analytics event and run their command on the calling thread.
        if (bridge.onJsApiCalled(JsApiMethodType.STORAGE_GET, data)) {
            val obj = withAppId(data)
            // The command receives the serialized object, so {"key":"k"} becomes
            // {"key":"k","app_id":<appId>}.
            bridge.presenter?.commandsController?.getCmd(VkUiCommand.STORAGE_GET)?.execute(obj.toString())
        }
    }

    @Throws(JSONException::class)
    fun delegateVKWebAppStorageGetKeys(data: String?) {
        if (bridge.onJsApiCalled(JsApiMethodType.STORAGE_GET_KEYS, data)) {
            val obj = withAppId(data)
            bridge.presenter?.commandsController?.getCmd(VkUiCommand.STORAGE_GET_KEYS)?.execute(obj.toString())
        }
    }

    @Throws(JSONException::class)
    fun delegateVKWebAppStorageSet(data: String?) {
        if (bridge.onJsApiCalled(JsApiMethodType.STORAGE_SET, data)) {
            val obj = withAppId(data)
            bridge.presenter?.commandsController?.getCmd(VkUiCommand.STORAGE_SET)?.execute(obj.toString())
        }
    }
}
