/*
 * Adds a bearer Authorization header built from the stored access token to each request. The token
 * is looked up again on every call.
 */
package ru.telvenex.schoolboy.data.network.interceptor

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import ru.telvenex.schoolboy.data.repository.OAuthRepository

class TokenInterceptor @Inject constructor(private val oAuthRepository: OAuthRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Without a token the request goes out unchanged; with one, header() replaces any
        // Authorization header the caller set.
        request = oAuthRepository.getAccessToken()?.run {
            request.newBuilder().header(
                    "Authorization",
                    "Bearer $this"
                ).build()
        } ?: request

        return chain.proceed(request)
    }
}
