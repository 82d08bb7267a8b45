package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthSilentAuthProvider
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Получить список разрешённых для silent_token авторизаций.
 *
 * Используется для получения автозаполнения при авторизации VK ID.
 *
 * @see BaseAuthRequest
 *
 * @return Список разрешённых для silent_token авторизаций.
 */
internal class AuthGetSilentAuthProviders : BaseAuthRequest<List<VkAuthSilentAuthProvider>>("auth.getSilentAuthProviders") {

    override fun parse(responseJson: JSONObject): List<VkAuthSilentAuthProvider> {
        // Unlike the credential requests, the array is read with getJSONArray, which throws when
        // "response" is missing or not an array.
        val providers: JSONArray = responseJson.getJSONArray("response") ?: return emptyList()
        // Items that are not JSON objects are skipped, and the remaining providers keep the
        // server's order.
        return List(providers.length()) {
            providers.optJSONObject(it)?.let {
                VkAuthSilentAuthProvider.parse(it)
            }
        }.filterNotNull()
    }

}
