/*
 * Turns the outcome of a passkey registration into a REGISTER_PASSKEY event on the bridge: success
 * carries the registration data, cancel is reported as a user denial, and a failure as a custom
 * error.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.passkey.api.PasskeySignUpCallback
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

private class PasskeyRegistrationCallback(
    private val bridge: JsVkBrowserCoreBridge,
) : PasskeySignUpCallback {
    override fun onSuccess(registrationData: String) {
        val json = JSONObject()
        json.put("passkey_data", registrationData)
        bridge.sendEventSuccess(type = JsApiMethodType.REGISTER_PASSKEY, data = json)
    }

    override fun onCancel() {
        bridge.sendEventFailed(
            type = JsApiMethodType.REGISTER_PASSKEY,
            error = VkAppsErrors.Client.USER_DENIED,
        )
    }

    override fun onFail(e: Throwable) {
        bridge.sendEventFailed(
            JsApiMethodType.REGISTER_PASSKEY,
            VkAppsErrors.Client.CUSTOM_ERROR.toJSON(description = e.message),
        )
    }
}
