/*
 * Answers the storage-set bridge call. key, value and app_id must all be present, and the storage
 * API's result is echoed back under "result" with the caller's request id. A missing field fails
 * at once with INVALID_PARAMS, and a failed request fails later with UNKNOWN_ERROR.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class VkUiStorageSetCommand : VkUiBaseCommand() {

    override fun execute(data: String?) {
        try {
            val params = JSONObject(data)
            val key = params.getString("key")
            val value = params.getString("value")
            val appId = params.getLong("app_id")
            // Captured now because the reply is sent later, from the subscription callback.
            val requestId = bridge?.getRequestId(data)
            disposables?.add(
                superappApi.storage.sendStorageSet(key, value, appId)
                    .subscribe({
                        bridge?.sendEventSuccess(
                            JsApiMethodType.STORAGE_SET,
                            JSONObject().put("result", it),
                            requestId
                        )
                    }, {
                        bridge?.sendEventFailed(JsApiMethodType.STORAGE_SET, VkAppsErrors.Client.UNKNOWN_ERROR)
                    })
            )
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.STORAGE_SET, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }
}
