// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.js.bridge): called members only.
package com.vk.superapp.js.bridge

import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

object Responses {
    /** A client error with the request it answers. */
    data class ClientError(val error: VkAppsErrors.Client, val requestId: String?, val description: String? = null) {
        fun toJson(): JSONObject = error.toJSON(description = description).apply {
            requestId?.let { put("request_id", it) }
        }
    }
}
