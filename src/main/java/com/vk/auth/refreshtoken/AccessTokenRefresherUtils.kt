/*
 * Turns any refresh failure into an UnableToRefreshAccessTokenException for the given user and
 * keeps the original message.
 */
package com.vk.auth.refreshtoken

import com.vk.api.sdk.exceptions.RefreshFailCause
import com.vk.api.sdk.exceptions.UnableToRefreshAccessTokenException
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.exceptions.AuthException

fun resolveRefreshError(exc: Exception, userId: UserId): Exception {
    val sourceException = exc as? UnableToRefreshAccessTokenException
    // Exchange-token and invalid-request auth errors count as an invalid token, which makes the
    // result critical and gives it an InvalidToken cause.
    val isInvalidToken = exc is AuthException.ExchangeTokenException || exc is AuthException.InvalidRequestException
    return UnableToRefreshAccessTokenException(
        isCritical = sourceException?.isCritical == true || isInvalidToken,
        uid = userId,
        message = exc.message,
        cause = if (sourceException != null) {
            sourceException.cause
        } else if (isInvalidToken) {
            RefreshFailCause.InvalidToken()
        } else {
            exc
        },
    )
}
