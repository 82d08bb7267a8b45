/*
 * Adapts the delegate's onSuccess into a function value that takes an AuthResult and forwards it
 * unchanged.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.auth.api.models.AuthResult

private class OnSuccessFunction(
    private val delegate: JsAuthByExchangeDelegate
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        delegate.onSuccess(result)
    }
}
