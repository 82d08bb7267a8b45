package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * "Проверить возможность авторизации по логину? Сервису необходимо проверить, существует ли
 *  авторизация по номеру телефона\email\логину.
 *  Метод возвращает одно из следующего:
 *  логин запрещён;
 *  - авторизация по не неизвестному логину
 *  - доступен пароль на e-mail (для логина в формате e-mail)
 *  - доступен пароль на телефон (для логина в формате телефона)
 *  - доступен пароль на логин (для существующего логина)
 *  - доступен пароль на логин (для неизвестного логина)"
 *
 * @param login Логин в формате телефона или email, либо логин пользователя
 * @param sid Session id
 * @param source Источник запроса
 *
 * @see BaseAuthRequest
 *
 * @return [VkAuthValidateLoginResponse]
 */
class AuthValidateLogin(login: String, sid: String?, source: String) : BaseAuthRequest<VkAuthValidateLoginResponse>("auth.validateLogin") {

    init {
        // Login may be a phone number, an email or a plain login, and the server decides which it
        // is.
        addParam("login", login)
        // The sid is nullable and is handed to addParam as is, so a first call may pass null.
        addParam("sid", sid)
        addParam("source", source)
    }

    override fun parse(responseJson: JSONObject): VkAuthValidateLoginResponse {
        // The "response" object is required, and parsing throws without it.
        return VkAuthValidateLoginResponse.parse(responseJson.getJSONObject("response"))
    }

}
