/*
 * Copies an AuthResult, replacing its OAuth wrapper credentials with those in the auth state of
 * the throwable held at construction.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.exceptions.AuthException

private class NeedCheckSilentTokenResultMapper(
    private val throwable: Throwable
) : Function1<AuthResult, AuthResult> {
    override fun invoke(authResult: AuthResult): AuthResult {
        // The held throwable must be a NeedCheckSilentTokenException; the cast runs only when
        // invoked, not at construction.
        return authResult.copy(
            oauthWrapperAuthCredentials = (throwable as AuthException.NeedCheckSilentTokenException).authState.authCredentials
        )
    }
}
