/*
 * Lets a caller reshape the auth data, credentials and keep-alive flag the browser bridge exposes
 * or passes on, by routing each through a supplied function; the identity defaults keep the
 * parent's behaviour.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.browser.internal.delegates.VkUiView

open class JsVkOverridenAuthBridge(
    presenter: VkUiView.Presenter?,
    private val authDataProvider: (AuthData) -> AuthData = { it },
    private val authCredentialsProvider: (VkAuthCredentials?) -> VkAuthCredentials? = { it },
    private val keepAliveProvider: (Boolean) -> Boolean = { it },
) : JsVkBrowserBridge(presenter) {

    override val auth: AuthData
        get() = authDataProvider(super.auth)

    override val authCredentials: VkAuthCredentials?
        get() = authCredentialsProvider(super.authCredentials)

    override fun onAuth(authResult: AuthResult, keepAlive: Boolean) {
        // The provider receives the caller's flag, and its result is what the parent uses with
        // this auth result.
        super.onAuth(authResult, keepAliveProvider(keepAlive))
    }
}
