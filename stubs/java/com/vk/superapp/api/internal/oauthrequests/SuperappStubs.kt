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

/** Signs in with an access token at the OAuth host; no VK host is served here. */
class AuthByAccessToken(private val url: String, private val appId: Int, private val accessToken: String) {
    fun toUiObservable(apiManager: Any?): Observable<AuthResult> =
        Observable.error(UnsupportedOperationException("$url is not served: no sign-in by access token for app $appId"))
}

/** Signs in with the credentials the auth state holds; no VK host is served here. */
class AuthRequest(
    private val authState: com.vk.superapp.api.states.VkAuthState,
    private val url: String,
    private val trustedHash: String?,
    private val appId: Int,
    private val libverifySupport: Boolean,
    private val scope: String?,
    private val receiveCookiesSupport: Boolean,
) {
    fun toUiObservable(apiManager: Any?): Observable<AuthResult> =
        Observable.error(UnsupportedOperationException("$url is not served: no sign-in for app $appId"))
}

/** Extends a partial token with the password; no VK host is served here. */
class AuthExtendTokenCommand(
    private val host: String,
    private val appId: Int,
    private val partialToken: String,
    private val password: String,
    private val extendHash: String,
) {
    fun toUiObservable(apiManager: Any?): Observable<AuthResult> =
        Observable.error(UnsupportedOperationException("$host is not served: no token extension for app $appId"))
}

/** Extends a token another app provided; no VK host is served here. */
class AuthExtendProvidedTokenCommand(
    private val host: String,
    private val appId: Int,
    private val accessToken: String,
    private val providedHash: String,
    private val providedUuid: String,
    private val clientDeviceId: String,
    private val clientExternalDeviceId: String?,
) {
    fun toUiObservable(apiManager: Any?): Observable<AuthResult> =
        Observable.error(UnsupportedOperationException("$host is not served: no provided-token extension for app $appId"))
}

/** Extends a silent token with the password; no VK host is served here. */
class AuthExtendSilentTokenCommand(
    private val host: String,
    private val appId: Int,
    private val silentToken: String,
    private val password: String,
    private val silentTokenUuid: String,
    private val providedTokens: List<String>,
    private val providedUuids: List<String>,
) {
    fun toUiObservable(apiManager: Any?): Observable<com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken> =
        Observable.error(UnsupportedOperationException("$host is not served: no silent-token extension for app $appId"))
}

/** Fetches the signature for the ESIA sign-in; no VK host is served here. */
class AuthGetEsiaSignature(private val host: String, private val appId: Int, private val appSecret: String) {
    fun toUiObservable(apiManager: Any?): Observable<com.vk.superapp.api.dto.auth.VkEsiaSignature> =
        Observable.error(UnsupportedOperationException("$host is not served: no ESIA signature for app $appId"))
}

/** Fetches the remote sign-in config of an app; no VK host is served here. */
class AuthGetVkConnectRemoteConfig(private val appId: Int) {
    fun toUiObservable(apiManager: Any?): Observable<com.vk.superapp.api.dto.auth.VkConnectRemoteConfig> =
        Observable.error(UnsupportedOperationException("The VK API is not served: no sign-in config for app $appId"))
}

/** Starts a passkey sign-in; no VK host is served here. */
class PasskeyBeginCommand(private val host: String, private val sid: String, private val anonymousToken: String?) {
    fun toUiObservable(apiManager: Any?): Observable<com.vk.superapp.api.dto.auth.PasskeyBeginResult> =
        Observable.error(UnsupportedOperationException("$host is not served: no passkey sign-in"))
}

/** Asks the OAuth authorize page for a token of an app; no VK host is served here. */
class WebAuthApiCommand(
    private val url: String,
    private val args: com.vk.superapp.api.states.VkGetOauthTokenArgs,
    private val tokenKey: String,
) {
    fun toUiObservable(apiManager: Any?): Observable<com.vk.superapp.core.api.models.WebAuthAnswer> =
        Observable.error(UnsupportedOperationException("$url is not served: no $tokenKey"))
}
