/*
 * Copies an AuthResult, replacing its OAuth wrapper credentials with those carried by the held
 * throwable.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.exceptions.AuthException

internal class NeedSilentAuthResultMapper(
    private val throwable: Throwable
) : Function1<AuthResult, AuthResult> {
    override fun invoke(authResult: AuthResult): AuthResult {
        // The held throwable must be a NeedSilentAuthException; the cast runs only on invocation,
        // so a wrong type fails here.
        return authResult.copy(
            oauthWrapperAuthCredentials = (throwable as AuthException.NeedSilentAuthException).authCredentials
        )
    }
}
