/*
 * Adds a fresh random request ID to each outgoing request, along with fixed client build and
 * version headers, before passing it down the chain.
 */
package ru.telvenex.schoolboy.data.network.interceptor

import java.util.UUID
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

private const val HEADER_REQUEST_ID = "X-Request-ID"
private const val HEADER_CLIENT_BUILD = "X-Client-Build"
private const val HEADER_CLIENT_VERSION = "X-Client-Version"
private const val HYPHEN: String = "-"

class RequestIdInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under these names, so these values override the
        // caller's.
        chain.request()
            .newBuilder()
            .header(HEADER_REQUEST_ID, UUID.randomUUID().toString())
            .header(HEADER_CLIENT_BUILD, "501030")
            // Only the part of the version name before a suffix such as "-debug" is sent
            .header(HEADER_CLIENT_VERSION, "3.4".substringBefore(HYPHEN))
            .build()
            .let {
                return chain.proceed(it)
            }
    }
}
