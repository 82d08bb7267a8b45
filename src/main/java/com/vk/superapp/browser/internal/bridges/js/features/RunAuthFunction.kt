/*
 * Wraps the delegate's runAuth as a function value that hands the given Observable of AuthResult
 * straight to it.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.auth.api.models.AuthResult
import io.reactivex.rxjava3.core.Observable

private class RunAuthFunction(
    private val delegate: JsAuthByExchangeDelegate,
) : (Observable<AuthResult>) -> Unit {
    override fun invoke(observable: Observable<AuthResult>) {
        delegate.runAuth(observable)
    }
}
