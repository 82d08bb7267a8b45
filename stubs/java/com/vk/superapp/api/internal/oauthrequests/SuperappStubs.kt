// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.oauthrequests): called members only.
package com.vk.superapp.api.internal.oauthrequests

import com.vk.auth.api.models.AuthResult
import com.vk.dto.common.id.UserId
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
