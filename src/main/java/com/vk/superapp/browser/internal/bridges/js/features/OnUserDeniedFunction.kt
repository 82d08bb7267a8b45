/*
 * Function value that forwards a no-argument call to the delegate's onUserDenied.
 */
package com.vk.superapp.browser.internal.bridges.js.features

private class OnUserDeniedFunction(private val delegate: JsAuthByExchangeDelegate) : () -> Unit {
    override fun invoke() = delegate.onUserDenied()
}
