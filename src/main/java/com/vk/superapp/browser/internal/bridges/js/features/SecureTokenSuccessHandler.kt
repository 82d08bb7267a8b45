/*
 * Callback run after biometric authentication succeeds; it ignores the authentication result
 * itself and answers SECURE_TOKEN_GET with the token read from VkPayTokenStorage.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import androidx.biometric.BiometricPrompt
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.vkpay.VkPayTokenStorage
import org.json.JSONObject

internal class SecureTokenSuccessHandler(
    private val delegate: JsVkPayDelegate
) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        val tokenResult = JSONObject()
        // A missing token is put as JSONObject.NULL, so the "token" key is still present in the
        // reply with a null value.
        tokenResult.put("token", VkPayTokenStorage.getAuthToken() ?: JSONObject.NULL)
        delegate.bridge.sendEventSuccess(JsApiMethodType.SECURE_TOKEN_GET, tokenResult)
    }
}
