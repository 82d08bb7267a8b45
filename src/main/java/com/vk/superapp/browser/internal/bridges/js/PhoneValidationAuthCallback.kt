/*
 * Relays a phone validation outcome to the web page as a VALIDATE_PHONE event, with the payload
 * built by the bridge's validatePhoneJson helper and the phone number added when present.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.core.extensions.isNotEmpty
import com.vk.superapp.browser.internal.bridges.JsApiMethodType

private class PhoneValidationAuthCallback(
    private val bridge: JsVkBrowserCoreBridge,
) : AuthCallback {

    override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
        // Unregisters itself on both outcomes, so later auth events no longer reach this callback.
        AuthLib.removeAuthCallback(this)

        val json = bridge.validatePhoneJson(true)
        // An empty phone number is left out of the payload.
        if (result.phone.isNotEmpty()) {
            json.put("phone", result.phone)
        }

        bridge.sendEventSuccess(JsApiMethodType.VALIDATE_PHONE, json)
    }

    override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
        AuthLib.removeAuthCallback(this)

        // A failed validation is still reported as a successful event carrying a negative result
        val json = bridge.validatePhoneJson(false)
        bridge.sendEventSuccess(JsApiMethodType.VALIDATE_PHONE, json)
    }
}
