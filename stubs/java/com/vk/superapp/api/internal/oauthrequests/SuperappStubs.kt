// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.oauthrequests): called members only.
package com.vk.superapp.api.internal.oauthrequests

import com.vk.auth.api.models.AuthResult
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import io.reactivex.rxjava3.core.Observable

/** Trades an exchange token for an access token at the OAuth host; no VK host is served here. */
class AuthByExchangeToken(
    private val baseUrl: String,
    private val userId: UserId,
    private val exchangeToken: String,
    private val clientId: Int,
    private val initiator: Initiator,
) {
    enum class Initiator(val value: String) {
        NO_INITIATOR("no_initiator"),
        ADD_EDU_PROFILE("add_edu_profile"),
        EXPIRED_TOKEN("expired_token"),
    }

    fun toUiObservable(apiManager: Any?): Observable<AuthResult> =
        Observable.error(UnsupportedOperationException("$baseUrl is not served: no exchange token for user $userId"))
}

/** Redeems an OAuth authorization code (with its PKCE verifier) for an access token; no VK host is served here. */
class AuthGetAccessToken(
    private val baseUrl: String,
    private val clientId: Int,
    private val codeVerifier: String,
    private val authCode: String,
    private val redirectUrl: String,
) {
    fun toUiObservable(apiManager: Any?): Observable<AuthResult> =
        Observable.error(UnsupportedOperationException("$baseUrl is not served: no access token for client $clientId"))
}

/** Reads a sign-in answer: a token makes the result; an asked validation or anything else fails. */
object AuthCommandHelper {
    fun toAuthResultOrThrow(authAnswer: AuthAnswer, authState: VkAuthState): AuthResult {
        val params = authAnswer.allParams
        val token = params["access_token"]
        val userId = params["user_id"]?.toLongOrNull()
        if (!token.isNullOrEmpty() && userId != null) {
            return AuthResult(
                token = token,
                secret = params["secret"],
                userId = UserId(userId),
                expiresInSec = params["expires_in"]?.toIntOrNull() ?: 0,
                trustedHash = params["trusted_hash"],
            )
        }
        if (authAnswer.validationSid != null || authAnswer.validationType != null) {
            throw AuthException.NeedValidationException(authState, authAnswer)
        }
        throw AuthException.InvalidRequestException(authState, authAnswer)
    }
}
