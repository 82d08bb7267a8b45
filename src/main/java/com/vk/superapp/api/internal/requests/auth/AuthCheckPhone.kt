package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Проверяет доступен ли телефон для регистрации нового пользователя
 *
 * @param phone Телефон
 * @param forceRemoveAccessToken Необходимо ли удалить AccessToken
 *
 * @see BaseAuthRequest
 *
 * @return Успех или неудача
 */
class AuthCheckPhone(
    phone: String,
    forceRemoveAccessToken: Boolean = true
) : BaseAuthRequest<Boolean>("auth.checkPhone") {

    init {
        addParam("phone", phone)
        // Defaults to true, so callers that leave it out ask for the access token to be removed.
        forceRemoveAccessToken(forceRemoveAccessToken)
    }

    override fun parse(responseJson: JSONObject): Boolean {
        // Only a "response" equal to 1 counts as success; a missing field, 0 or any other number
        // gives false.
        return responseJson.optInt("response", 0) == 1
    }

}
