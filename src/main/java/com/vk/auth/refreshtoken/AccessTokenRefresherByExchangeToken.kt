/*
 * Refreshes the current user's access token by finding that user's stored exchange token and
 * trading it for a new access token in a synchronous exchange request. The user id and the API
 * manager come from injectable providers, which are called again at each use rather than cached.
 * Any failure, including a missing token, is rewrapped by resolveRefreshError before it is
 * rethrown.
 */
package com.vk.auth.refreshtoken

import com.vk.api.sdk.AccessTokenRefresher
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.exceptions.RefreshFailCause
import com.vk.api.sdk.exceptions.UnableToRefreshAccessTokenException
import com.vk.auth.internal.AuthLibBridge
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.bridges.superappAuth

class AccessTokenRefresherByExchangeToken(
    private val apiManagerProvider: () -> VKApiManager = { SuperappApiCore.apiManager.manager },
    private val currentUidProvider: () -> UserId = { superappAuth.getAuth().userId }
) : AccessTokenRefresher {

    override fun refresh(): AccessTokenRefresher.RefreshResult {
        return try {
            val exchangeTokens = AuthLibBridge.exchangeTokenRepository?.getExchangeTokens()
            // Only a token whose user id matches the current user counts. A missing repository, no
            // matching entry and an empty string all end in the critical exception below, and its
            // cause records whether the repository reported a logged-in user.
            val token = exchangeTokens
                ?.tokens
                ?.firstOrNull { it.userId == currentUidProvider() }
                ?.token
                ?.takeIf { it.isNotEmpty() }
                ?: throw UnableToRefreshAccessTokenException(
                    isCritical = true,
                    uid = currentUidProvider(),
                    message = "Unable to refresh access token: exchange token is null or empty",
                    cause = if (exchangeTokens?.isLoggedIn == true) {
                        RefreshFailCause.EmptyTokenLoggedUser()
                    } else {
                        RefreshFailCause.EmptyTokenUnloggedUser()
                    }
                )
            // The request runs on the calling thread and returns the new token directly. That
            // token becomes the only entry in the result, and the list of failed user ids stays
            // empty.
            val accessToken = AuthByExchangeToken(
                VKApiConfig.DEFAULT_OAUTH_DOMAIN,
                currentUidProvider(),
                token,
                apiManagerProvider().config.appId,
                AuthByExchangeToken.Initiator.EXPIRED_TOKEN
            ).execute(apiManagerProvider())
            AccessTokenRefresher.RefreshResult(
                listOf(
                    VKAccessToken(
                        accessToken.uid,
                        accessToken.accessToken,
                        accessToken.secret,
                        accessToken.expiresIn,
                        System.currentTimeMillis()
                    )
                ),
                emptyList()
            )
        } catch (exception: Exception) {
            throw resolveRefreshError(exception, currentUidProvider())
        }
    }
}
