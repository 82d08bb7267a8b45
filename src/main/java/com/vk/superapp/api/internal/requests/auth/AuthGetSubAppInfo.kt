package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthSubAppInfo
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Получить информацию о суб приложении по [subappId]
 *
 * @param subappId Id суб приложения
 *
 * @see BaseAuthRequest
 *
 * @return Инофрмация об авторизации в суб приложений
 */
class AuthGetSubAppInfo(subappId: Int) : BaseAuthRequest<VkAuthSubAppInfo>("auth.getSubAppInfo") {

    init {
        param("subapp_id", subappId)
        // May run without an authorized user.
        allowNoAuth()
    }

    override fun parse(responseJson: JSONObject): VkAuthSubAppInfo {
        // The "response" object is required, and parsing throws without it.
        return VkAuthSubAppInfo.parse(responseJson.getJSONObject("response"))
    }

}
