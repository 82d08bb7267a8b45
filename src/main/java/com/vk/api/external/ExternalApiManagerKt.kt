/*
 * Runs an HttpUrlPostCall through a stack of chain calls on a VKApiManager. The given chain is
 * wrapped from the inside out. Error retry and validation handling are added when the call allows
 * backend retries, then access-token refresh if requested. Last comes an InternalErrorChainCall
 * whose rate-limit backoff is stored through the config context. The final result is cast to T.
 */
@file:JvmName("ExternalApiManagerKt")

package com.vk.api.external

import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.external.chain.AccessTokenRefreshChainCall
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.chain.ErrorRetryChainCall
import com.vk.api.sdk.chain.InternalErrorChainCall
import com.vk.api.sdk.chain.ValidationHandlerChainCall
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.utils.TokenExponentialBackoff
import java.io.IOException

@Suppress("UNCHECKED_CAST")
@Throws(VKApiException::class, IOException::class, InterruptedException::class)
fun <T> VKApiManager.execute(
    call: HttpUrlPostCall,
    chainCall: ChainCall<out T>,
    withAccessTokenRefreshChainCall: Boolean = true
): T {
    var chain: ChainCall<out T> = chainCall
    // A retry count of zero skips both error retry and validation handling.
    if (call.retryCountOnBackendError != 0) {
        chain = ErrorRetryChainCall(this, call.retryCountOnBackendError, chain)
    }

    if (call.retryCountOnBackendError != 0) {
        // The validation layer shares the manager's validationLock with other chains.
        chain = ValidationHandlerChainCall(this, call.retryCountOnBackendError, chain, validationLock)
    }

    if (withAccessTokenRefreshChainCall) {
        // Refresh always gets at least one attempt: a retry count of 0 becomes 1, and 3 stays 3.
        chain = AccessTokenRefreshChainCall(
            this,
            chain,
            call.retryCountOnBackendError.coerceAtLeast(1)
        )
    }

    // The outermost layer backs off between the config's minimum and maximum rate-limit timeouts.
    return executeWithExceptionAdjust(
        InternalErrorChainCall(
            this, call.url,
            TokenExponentialBackoff(
                TokenExponentialBackoff.TokenPrefStore(config.context),
                config.minRateLimitBackoffTimeoutMs,
                config.maxRateLimitBackoffTimeoutMs
            ),
            chain
        )
    ) as T
}
