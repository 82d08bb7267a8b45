/*
 * Answers the storage-get-keys bridge call. app_id is required and offset and count are optional,
 * and the key list from the storage API comes back under "keys" with the caller's request id. Bad
 * input fails at once with INVALID_PARAMS, and a failed request fails later with UNKNOWN_ERROR.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class VkUiStorageGetKeysCommand : VkUiBaseCommand() {

    override fun execute(data: String?) {
        try {
            val params = JSONObject(data)
            val appId = params.getLong("app_id")
            // An absent offset or count becomes 0, so {"app_id":5} asks for offset 0 and count 0.
            val offset = params.optInt("offset", 0)
            val count = params.optInt("count", 0)
            val requestId = bridge?.getRequestId(data)
            disposables?.add(
                superappApi.storage.sendStorageGetKeys(appId, offset, count)
                    .subscribe({
                        val success = JSONObject().put("keys", it)
                        bridge?.sendEventSuccess(JsApiMethodType.STORAGE_GET_KEYS, success, requestId)
                    }, {
                        bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET_KEYS, VkAppsErrors.Client.UNKNOWN_ERROR)
                    })
            )
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET_KEYS, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }
}
