/*
 * Keeps the current API host and the host it replaced, and maps a failed request's host from the
 * old value to the current one. init must run first, since every property is lateinit. provide may
 * fetch a new host over the same chain and pass it to the listener. provide and setHost are both
 * @Synchronized, so a fetch and a manual change never interleave.
 */
package com.vk.superapp.api.host

import com.vk.superapp.core.utils.WebLogger
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request

object ActualVkHostProvider {

    @Volatile
    private lateinit var oldVkHost: String

    @Volatile
    private lateinit var actualVkHost: String

    private lateinit var updateHostListener: (String) -> Unit

    fun init(actualVkHost: String, updateHostListener: (String) -> Unit) {
        this.actualVkHost = actualVkHost
        this.oldVkHost = actualVkHost
        this.updateHostListener = updateHostListener
    }

    @Synchronized
    fun setHost(host: String) {
        // After setHost, both fields are equal, so the replace in provide leaves hosts unchanged
        // until a fetch succeeds.
        if (actualVkHost == host) return

        actualVkHost = host
        oldVkHost = host
    }

    @Synchronized
    fun provide(chain: Interceptor.Chain): String {
        val rewrittenHost: String
        val initialUrl = chain.request().url.host

        if (initialUrl.contains(actualVkHost)) {
            val newRequest = Request.Builder()
                .url("https://vk.ru/domain.txt")
                .cacheControl(CacheControl.FORCE_NETWORK)
                .get()
                .build()

            val response = chain.proceed(newRequest)
            if (!response.isSuccessful) {
                response.close()
                WebLogger.d("Use saved actual host: $actualVkHost")
                return initialUrl.replace(oldVkHost, actualVkHost)
            }
            // The body, minus one trailing newline, becomes the host. For example, with a.com
            // current and b.com fetched, api.a.com is returned as api.b.com.
            rewrittenHost = response.body!!.string().removeSuffix("\n")
            oldVkHost = actualVkHost
            actualVkHost = rewrittenHost
            updateHostListener(rewrittenHost)

            WebLogger.d("Load actual host: $actualVkHost")
        } else {
            WebLogger.d("Use saved actual host: $actualVkHost")
        }

        return initialUrl.replace(oldVkHost, actualVkHost)
    }

}
