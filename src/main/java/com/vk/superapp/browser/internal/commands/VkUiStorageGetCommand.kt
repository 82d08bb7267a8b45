/*
 * Answers the storage-get bridge call. The key array and app id are read from the JSON payload,
 * the storage API is asked for those keys, and the outcome goes back through the bridge. Bad JSON
 * or a missing field is answered at once with INVALID_PARAMS, while the request's success or
 * failure arrives later in the subscription.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

internal class VkUiStorageGetCommand : VkUiBaseCommand() {

    override fun execute(data: String?) {
        try {
            val params = JSONObject(data)
            val keys = params.getJSONArray("keys")
            val appId = params.getLong("app_id")
            // Taken before subscribing, so the later success reply can carry the caller's request
            // id.
            val requestId = bridge?.getRequestId(data)
            val keyList = ArrayList<String>()
                .apply {
                    // Copies the JSON array into a list. For example,
                    // {"keys":["a","b"],"app_id":5} gives ["a","b"], which is then sent as an
                    // array.
                    for (i in 0 until keys.length()) {
                        add(
                            keys.getString(i)
                        )
                    }
                }
            disposables?.add(
                superappApi.storage.sendStorageGet(
                    keyList.toTypedArray(),
                    appId
                )
                    .subscribe({
                        val success = JSONObject().put("keys", it)
                        bridge?.sendEventSuccess(JsApiMethodType.STORAGE_GET, success, requestId)
                    }, {
                        bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET, VkAppsErrors.Client.UNKNOWN_ERROR)
                    })
            )
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.STORAGE_GET, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }
}
