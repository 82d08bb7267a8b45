// Stand-in for VK SDK classes not in the tree (package com.vk.auth.api.xowner): called members only.
package com.vk.auth.api.xowner

import com.vk.superapp.api.core.SuperappApiCore
import okhttp3.Interceptor
import okhttp3.Response

/** Whether API requests carry the X-Owner header, and for which API methods. */
data class XOwnerConfig(val isEnabled: Boolean, val apiMethods: List<String>) {
    companion object {
        @JvmField
        val DISABLED = XOwnerConfig(isEnabled = false, apiMethods = emptyList())
    }
}

/**
 * Puts the X-Owner header, the id of the signed-in user whose credentials the kit holds, on the
 * requests of the given API methods (/method/<name>); other requests, or none signed in, go as
 * they are.
 */
class XOwnerInterceptor(private val apiMethods: List<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val segments = request.url.pathSegments
        val method = if (segments.size >= 2 && segments[0] == "method") segments[1] else null
        val owner = if (method != null && method in apiMethods) {
            runCatching { SuperappApiCore.apiManager.credentials.firstOrNull()?.userId }.getOrNull()
        } else {
            null
        }
        if (owner == null || owner.value == 0L) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("X-Owner", owner.value.toString()).build())
    }
}
