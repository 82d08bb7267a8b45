/*
 * Refreshes access tokens for all stored accounts at once. It gathers every non-empty exchange
 * token, sends them in one refresh request that is retried with exponential backoff, and blocks
 * until the answer arrives. Successful tokens come back sorted by their request index, and each
 * error index is mapped back to the user id of the token sent at that position. If no usable token
 * exists, a critical exception is thrown, and every failure passes through resolveRefreshError.
 */
package com.vk.auth.refreshtoken

import com.vk.api.sdk.AccessTokenRefresher
import com.vk.api.sdk.exceptions.RefreshFailCause
import com.vk.api.sdk.exceptions.UnableToRefreshAccessTokenException
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.multiaccount.asVkAccessToken
import com.vk.backoff.retryWithExponentialBackoff
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth

/**
 * Refreshes every stored exchange token that is not empty in a single request.
 */
class AccessTokenRefresherByExchangeTokenMulti(
    private val currentUidProvider: () -> UserId = { superappAuth.getAuth().userId },
) : AccessTokenRefresher {

    override fun refresh(): AccessTokenRefresher.RefreshResult =
        try {
            val exchangeTokens = AuthLibBridge
                .exchangeTokenRepository
                ?.getExchangeTokens()
            exchangeTokens
                ?.tokens
                ?.filterNot { it.token.isNullOrEmpty() }
                ?.takeIf { it.isNotEmpty() }
                ?.let { tokens ->
                    val accessToken = superappApi.auth
                        .refreshTokens(tokens.map { it.token.orEmpty() }, AuthByExchangeToken.Initiator.EXPIRED_TOKEN)
                        .retryWithExponentialBackoff(maxRetryCount = 10)
                        .blockingGet()

                    // An index refers to a position in the filtered tokens list, so
                    // tokens[it.index] names the account that failed. For example, with tokens
                    // sent for users A and B, an error at index 1 reports B.
                    AccessTokenRefresher.RefreshResult(
                        accessToken.success.sortedBy { it.index }.asVkAccessToken(),
                        accessToken.errors.map { tokens[it.index].userId }
                    )
                }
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
        } catch (exception: Exception) {
            throw resolveRefreshError(exception, currentUidProvider())
        }

    companion object
}
