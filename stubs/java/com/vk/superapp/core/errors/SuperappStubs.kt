// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core.errors): called members only.
package com.vk.superapp.core.errors

import java.io.IOException
import org.json.JSONObject

/** The errors a mini app is answered with. */
object VkAppsErrors {

    enum class Client(val code: Int, val reason: String) {
        UNKNOWN_ERROR(1, "Unknown error"),
        MISSING_PARAMS(2, "Missing required params"),
        CONNECTION_LOST(3, "Connection lost"),
        USER_DENIED(4, "User denied"),
        INVALID_PARAMS(5, "Invalid params"),
        UNSUPPORTED_PLATFORM(6, "Unsupported platform"),
        NO_PERMISSIONS(7, "No device permission"),
        ACCESS_DENIED(8, "Access denied"),
        INACTIVE_SCREEN(9, "Inactive screen"),
        LIMIT_REACHED(10, "Limit reached"),
        CUSTOM_ERROR(11, "Custom error");

        /** The error as the page gets it: client error type and its code, reason and texts. */
        fun toJSON(description: String? = null, errorMsg: String? = null): JSONObject {
            val data = JSONObject()
                .put("error_code", code)
                .put("error_reason", reason)
            description?.let { data.put("error_description", it) }
            errorMsg?.let { data.put("error_msg", it) }
            return JSONObject()
                .put("error_type", "client_error")
                .put("error_data", data)
        }
    }

    /** The error of a failed API call as the page gets it. */
    fun createForApi(error: Throwable): JSONObject = JSONObject()
        .put("error_type", "api_error")
        .put("error_data", JSONObject().put("error_msg", error.message.orEmpty()))

    /** The client error that stands for a failed API call. */
    fun provideForApi(error: Throwable): Client =
        if (error is IOException) Client.CONNECTION_LOST else Client.UNKNOWN_ERROR
}
