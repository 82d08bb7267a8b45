/*
 * Error handler for checkSilentToken. It turns NeedCheckSilentTokenException into a server
 * silent-token check built from the exception's auth state and answer, then maps the outcome with
 * that exception. Every other error is re-emitted unchanged.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.bridges.superappApi

import io.reactivex.rxjava3.core.Observable

internal object CheckSilentTokenFunction : (Throwable) -> Observable<AuthResult> {
    override fun invoke(t: Throwable): Observable<AuthResult> {
        return if (t is AuthException.NeedCheckSilentTokenException) {
            val answer = t.authAnswer
            superappApi.auth
                .checkSilentToken(t.authState, answer.silentToken, answer.silentTokenUuid, answer.sid)
                .map(SilentTokenMapper(t))
        } else {
            Observable.error(t)
        }
    }
}
