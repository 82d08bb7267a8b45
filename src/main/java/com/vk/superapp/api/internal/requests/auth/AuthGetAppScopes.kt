/*
 * Requests the app's available scopes via auth.getAppScopes and returns them as a list of
 * VkAuthAppScope, one per item.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Получить доступные скопы приложения
 *
 * @see BaseAuthRequest
 * @see VkAuthAppScope
 *
 * @return Коллекция доступных скопов приложения [VkAuthAppScope]
 */
class AuthGetAppScopes : BaseAuthRequest<List<VkAuthAppScope>>("auth.getAppScopes") {

    override fun parse(responseJson: JSONObject): List<VkAuthAppScope> {
        val list = ArrayList<VkAuthAppScope>()
        // Both lookups use get rather than opt, so a missing response or items key throws
        // JSONException instead of giving an empty list.
        val items = responseJson.getJSONObject("response").getJSONArray("items")
        for (i in 0 until items.length()) {
            val json = items.getJSONObject(i)
            list.add(VkAuthAppScope.parse(json))
        }
        return list
    }

}
