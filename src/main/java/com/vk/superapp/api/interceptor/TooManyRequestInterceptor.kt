/*
 * Throttles API traffic. Requests that are API requests, or whose first path segment is "method",
 * wait on the backoff first, and all others pass straight through.
 */
package com.vk.superapp.api.interceptor

import com.vk.api.sdk.utils.tmr.TooManyRequestLimitBackoff
import com.vk.core.extensions.apiRequest
import okhttp3.Interceptor
import okhttp3.Response

internal class TooManyRequestInterceptor(
    private val maxRetryCount: Int,
    private val maxRetryTime: Long,
    private val backoff: TooManyRequestLimitBackoff,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Run away for non api requests
        if (request.apiRequest() == null && request.url.pathSegments.getOrNull(0) != "method") {
            return chain.proceed(request)
        }
        // The wait happens once, before the call, and the response is returned as is.
        backoff.waitBeforeCall(maxRetryCount, maxRetryTime)
        return chain.proceed(request)
    }
}
