// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.okhttp): called members only.
package com.vk.api.sdk.okhttp

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKMethodCall
import com.vk.superapp.api.internal.VkApiNotServedException

/** What the executor is built from: the API config. */
class OkHttpExecutorConfig(val apiConfig: VKApiConfig)

/** Sends method calls to the VK API; no VK host is served here, so every call fails. */
open class OkHttpExecutor(val config: OkHttpExecutorConfig) {
    /**
     * Throws for every call here, unlike the VK SDK, whose executor sends it over OkHttp.
     */
    open fun execute(call: OkHttpMethodCall): String = throw VkApiNotServedException(call.method)
}

/** A method call as it is sent: method, version and arguments. */
open class OkHttpMethodCall(b: Builder) {
    val method: String = b.method
    val version: String = b.version
    val args: Map<String, String> = LinkedHashMap(b.args)

    open class Builder {
        var method: String = ""
            private set
        var version: String = ""
            private set
        val args: MutableMap<String, String> = LinkedHashMap()

        fun args(key: String, value: String?): Builder = apply { if (value != null) args[key] = value }

        open fun from(call: VKMethodCall): Builder = apply {
            method = call.method
            version = call.version
            args.putAll(call.args)
        }

        open fun build(): OkHttpMethodCall = OkHttpMethodCall(this)
    }
}

/** Puts the user agent's text in the User-Agent header of every request. */
class UserAgentInterceptor(private val userAgent: com.vk.api.sdk.utils.DefaultUserAgent) : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent.userAgent).build())
}
