// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.common): called members only.
package com.vk.superapp.api.internal.requests.common

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** A call of any API method a mini app names, with its own parameters. */
class CustomApiRequest private constructor(val url: String, method: String, params: Map<String, String>?) :
    WebApiRequest<JSONObject>(method) {

    init {
        params?.forEach { (key, value) -> param(key, value) }
    }

    override fun parse(responseJson: JSONObject): JSONObject = responseJson

    object Builder {
        fun fromUrl(url: String): Step = Step(url)

        class Step(private val url: String) {
            private var method: String = ""
            private var params: Map<String, String>? = null

            fun withMethodName(method: String) = apply { this.method = method }
            fun withParams(params: Map<String, String>?) = apply { this.params = params }
            fun build(): CustomApiRequest = CustomApiRequest(url, method, params)
        }
    }
}
