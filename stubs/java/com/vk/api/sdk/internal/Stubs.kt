// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.internal): called members only.
package com.vk.api.sdk.internal

import com.vk.api.sdk.VKApiManager
import java.net.URLEncoder

/** A request made of one or more API calls, run with a given API manager. */
abstract class ApiCommand<T> {
    fun execute(manager: VKApiManager): T = onExecute(manager)

    protected abstract fun onExecute(manager: VKApiManager): T
}

/** Builds the form-encoded query of a request. */
object QueryStringGenerator {
    /** The arguments, the API version, and the access token and app id where given; not signed. */
    fun buildNotSignedQueryString(
        params: Map<String, String>,
        version: String,
        accessToken: String?,
        appId: Int,
    ): String {
        val all = LinkedHashMap(params)
        all["v"] = version
        if (accessToken != null) all["access_token"] = accessToken
        if (appId != 0) all["api_id"] = appId.toString()
        return all.entries.joinToString("&") { (key, value) ->
            "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
        }
    }
}
