/*
 * Converts account data between the auth API's refresh-token DTOs, stored AccountManagerData,
 * VkAuthSyncManager.AuthDataInternal and Session.Authorized, and produces VKAccessToken,
 * VKApiCredentials and AuthResult from them. Each single-item extension builds its target by
 * copying matching fields, and each list version maps element by element, keeping order. Fields
 * the source does not carry get fixed values: a null secret, NORMAL profile type and state, and
 * null extra user fields. The list form of asInternalData is the only mapper that adds data from
 * outside a single item, using the list position as the ordinal.
 */
package com.vk.auth.multiaccount

import com.vk.api.generated.auth.dto.AuthRefreshTokenDto
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.VkAuthSyncManager
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.AuthTarget
import com.vk.superapp.api.dto.auth.AuthTargetMultiAccountSwitch
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.Token
import com.vk.superapp.sessionmanagment.api.domain.UserData
import com.vk.superapp.sessionmanagment.api.domain.UserState

/**
 * A missing access token becomes an empty string and a missing expiry becomes 0. createdMs is the
 * time of mapping, not the time the token was issued, so mapping the same DTOs twice gives
 * different timestamps.
 */
fun List<AuthRefreshTokenDto>.asVkAccessToken() = map { dto ->
    VKAccessToken(
        userId = dto.userId,
        accessToken = dto.accessToken?.token ?: "",
        secret = null,
        expiresInSec = dto.accessToken?.expiresIn ?: 0,
        createdMs = System.currentTimeMillis(),
    )
}

@JvmName("asAuthorizedSessionAccountManager")
fun List<AccountManagerData>.asAuthorizedSession() = map(AccountManagerData::asAuthorizedSession)

@JvmName("asAuthorizedSessionAuthRefreshTokenDto")
fun List<AuthRefreshTokenDto>.asAuthorizedSession() = map(AuthRefreshTokenDto::asAuthorizedSession)

@JvmName("asCredentialsSessionAuthorized")
fun List<Session.Authorized>.asCredentials() = map(Session.Authorized::asCredentials)

@JvmName("asCredentials")
fun List<AccountManagerData>.asCredentials() = map(AccountManagerData::asCredentials)

@JvmName("toVKAccessTokenAccountManager")
fun List<AccountManagerData>.toVKAccessToken() = map(AccountManagerData::asVKAccessToken)

fun AccountManagerData.asVKAccessToken() = VKAccessToken(
    userId = uid,
    accessToken = accessToken,
    secret = secret,
    expiresInSec = expiresInSec,
    createdMs = createdMs,
)

/**
 * Only uid and the token fields carry over; name, secret, trustedHash, ordinal and exchangeToken
 * are dropped, so converting back cannot restore them.
 */
fun AccountManagerData.asAuthorizedSession(): Session.Authorized = Session.Authorized(
    token = Token.AccessToken(
        value = accessToken,
        expiresInSec = expiresInSec,
        createdMs = createdMs,
        webviewToken = null,
    ),
    userData = UserData(uid, null, null, null, null, null, AccountProfileType.NORMAL),
    state = UserState.NORMAL,
)

/**
 * The secret is always null here, and any webview token on the session is not carried into the
 * credentials.
 */
fun Session.Authorized.asCredentials() = VKApiCredentials(
    accessToken = token.value,
    secret = null,
    expiresInSec = token.expiresInSec,
    createdMs = token.createdMs,
    userId = userData.userId,
)

fun AccountManagerData.asCredentials() = VKApiCredentials(
    accessToken = accessToken,
    expiresInSec = expiresInSec,
    createdMs = createdMs,
    userId = uid,
    secret = secret,
)

/**
 * Sessions without a webview token, such as those built from AccountManagerData or
 * AuthDataInternal, yield empty webview token strings and 0 expiries.
 */
fun Session.Authorized.asAuthResult(target: AuthTargetMultiAccountSwitch) = AuthResult(
    token = token.value,
    secret = null,
    userId = userData.userId,
    expiresInSec = token.expiresInSec,
    target = AuthTarget(screenVkConnect = target),
    createdMs = token.createdMs,
    webviewAccessToken = token.webviewToken?.webviewAccessToken ?: "",
    webviewRefreshToken = token.webviewToken?.webviewRefreshToken ?: "",
    webviewExpired = token.webviewToken?.webviewExpired ?: 0,
    webviewRefreshTokenExpired = token.webviewToken?.webviewRefreshTokenExpired ?: 0,
)

/**
 * The username is the user id in decimal, so userId 123 gives "123". The secret is always null.
 */
fun Session.Authorized.asInternalData(
    trustedHash: String?,
    ordinal: Int,
) = VkAuthSyncManager.AuthDataInternal(
    userId = userData.userId,
    accessToken = token.value,
    secret = null,
    username = userData.userId.toString(),
    expiresInSec = token.expiresInSec,
    createdMs = token.createdMs,
    trustedHash = trustedHash,
    ordinal = ordinal,
)

/**
 * The ordinal is the list index, so the first session gets 0. Every entry shares the same
 * trustedHash.
 */
fun List<Session.Authorized>.asInternalData(trustedHash: String?) = mapIndexed { index, session ->
    session.asInternalData(trustedHash, index)
}

/**
 * The same exchangeToken is written into every resulting record.
 */
fun List<VkAuthSyncManager.AuthDataInternal>.asAccountManagerData(exchangeToken: String) = map { authData ->
    authData.asAccountManagerData(exchangeToken)
}

fun List<VkAuthSyncManager.AuthDataInternal>.asVKAccessToken() = map(VkAuthSyncManager.AuthDataInternal::asVKAccessToken)

fun List<VkAuthSyncManager.AuthDataInternal>.asAuthorizedSession() = map(VkAuthSyncManager.AuthDataInternal::asAuthorizedSession)

fun VkAuthSyncManager.AuthDataInternal.asVKAccessToken() = VKAccessToken(
    userId = userId,
    accessToken = accessToken,
    secret = secret,
    expiresInSec = expiresInSec,
    createdMs = createdMs,
)

fun VkAuthSyncManager.AuthDataInternal.asAuthorizedSession(): Session.Authorized = Session.Authorized(
    token = Token.AccessToken(
        value = accessToken,
        expiresInSec = expiresInSec,
        createdMs = createdMs,
        webviewToken = null,
    ),
    userData = UserData(userId, null, null, null, null, null, AccountProfileType.NORMAL),
    state = UserState.NORMAL,
)

/**
 * name comes from username, which asInternalData fills with the user id string rather than a
 * display name.
 */
fun VkAuthSyncManager.AuthDataInternal.asAccountManagerData(exchangeToken: String) = AccountManagerData(
    uid = userId,
    name = username,
    accessToken = accessToken,
    secret = secret,
    expiresInSec = expiresInSec,
    trustedHash = trustedHash,
    createdMs = createdMs,
    ordinal = ordinal,
    exchangeToken = exchangeToken,
)

/**
 * The webview token object is always created, even when the DTO has no webview tokens; its fields
 * then hold an empty string and 0, matching what asAuthResult would default to. createdMs is
 * stamped with the current time.
 */
fun AuthRefreshTokenDto.asAuthorizedSession(): Session.Authorized {
    return Session.Authorized(
        token = Token.AccessToken(
            value = accessToken?.token ?: "",
            expiresInSec = accessToken?.expiresIn ?: 0,
            createdMs = System.currentTimeMillis(),
            webviewToken = Token.AccessToken.WebviewToken(
                webviewAccessToken = webviewAccessToken?.token ?: "",
                webviewRefreshToken = webviewRefreshToken?.token ?: "",
                webviewExpired = webviewAccessToken?.expiresIn ?: 0,
                webviewRefreshTokenExpired = webviewRefreshToken?.expiresIn ?: 0,
            )
        ),
        userData = UserData(
            userId, null, null, null, null, null, AccountProfileType.NORMAL,
        ),
        state = UserState.NORMAL
    )
}
