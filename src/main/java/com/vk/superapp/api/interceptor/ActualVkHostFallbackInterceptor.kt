/*
 * Retries a request on a refreshed host when the first attempt fails with an unknown-host,
 * connection-reset or TLS handshake error. The retry happens only when NetworkManager reports a
 * connection and isNeedIgnoreHostFromDomain returns false. In that case proceedWithActualHost asks
 * ActualVkHostProvider for a host, swaps it into the URL and proceeds once more. Every other
 * failure rethrows the original exception.
 */
package com.vk.superapp.api.interceptor

import com.vk.core.utils.newtork.NetworkManager
import com.vk.superapp.api.host.ActualVkHostProvider
import com.vk.superapp.core.utils.WebLogger
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ActualVkHostFallbackInterceptor(
    private val isNeedIgnoreHostFromDomain: () -> Boolean
) : Interceptor {

    companion object {

        private fun rewriteRequestHost(request: Request, host: String): Request =
            request.newBuilder().run {
                val newUrl = request.url.newBuilder().host(host).build()
                val rewritedRequest = this.url(newUrl).build()

                WebLogger.d("Url changed: ${request.url} -> ${rewritedRequest.url}")
                return@run rewritedRequest
            }

        private fun proceedWithActualHost(
            chain: Interceptor.Chain
        ): Response {
            return try {
                // provide runs first and may itself proceed with a host lookup request on this
                // chain before the rewritten request is sent.
                val newRequest = rewriteRequestHost(chain.request(), ActualVkHostProvider.provide(chain))
                chain.proceed(newRequest)
            } catch (e: Exception) {
                WebLogger.d("Error in ${chain.request()}")
                throw e
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            // && binds tighter than ||, so only a SocketException needs the exact "Connection
            // reset" message; the other two types match on type alone.
            if (e is UnknownHostException || e is SocketException && e.message == "Connection reset" || e is SSLHandshakeException) {
                if (NetworkManager.isConnected()) {
                    if (!isNeedIgnoreHostFromDomain()) {
                        proceedWithActualHost(chain)
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }
    }
}
