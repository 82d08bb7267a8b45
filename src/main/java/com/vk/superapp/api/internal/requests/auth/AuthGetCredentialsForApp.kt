/*
 * Builds an auth.getCredentialsForApp request from the app id and analytics parameters, then
 * parses the response tokens into VkAuthAppCredentials.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.VkAuthAppCredentials
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * Получить данные пользователя из приложения
 *
 * @param appId Id приложения
 *
 * @see WebApiRequest
 * @see RegistrationStatParamsFactory
 *
 * @return Короткие данные пользователя
 */
class AuthGetCredentialsForApp
constructor(
    appId: Long
) : WebApiRequest<List<VkAuthAppCredentials>>("auth.getCredentialsForApp") {

    init {
        param("app_id", appId)
        // Each analytics pair becomes a separate parameter.
        RegistrationStatParamsFactory().getAnalyticParams().forEach { (key, value) ->
            addParam(key, value)
        }
    }

    override fun parse(responseJson: JSONObject): List<VkAuthAppCredentials> {
        // No tokens array yields an empty list; a missing response object throws.
        val ja = responseJson.getJSONObject("response").optJSONArray("tokens")
        return ja?.let {
            // Non-object entries map to null and are dropped: [obj, 5, obj] gives two credentials.
            List(
                size = it.length(),
                init = { i -> it.optJSONObject(i)?.let { obj -> VkAuthAppCredentials.parse(obj) } }
            ).filterNotNull()
        } ?: emptyList()
    }

}
