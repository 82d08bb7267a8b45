package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * Получить возможные пути регистрации
 *
 * @param appId Id приложения
 * @param silentToken Silent token
 * @param silentTokenUuid Uuid silent token'а
 * @param phoneValidationSid Session id валидации телефона
 *
 * @see WebApiRequest
 *
 * @return Ответ, который содержит VK Connect авторизацию
 */
class AuthGetContinuationForService(
    appId: Int,
    silentToken: String?,
    silentTokenUuid: String?,
    phoneValidationSid: String?
) : WebApiRequest<VkAuthGetContinuationForServiceResponse>("auth.getContinuationForService") {

    /**
     * The three nullable values are passed to param as they are, so callers may omit any of them.
     */
    init {
        param("app_id", appId)
        param("silent_token", silentToken)
        param("silent_token_uuid", silentTokenUuid)
        param("phone_validation_sid", phoneValidationSid)
        // The request may run without an authorized user, since the token and validation values
        // identify the caller.
        allowNoAuth()
    }

    override fun parse(responseJson: JSONObject): VkAuthGetContinuationForServiceResponse {
        // Parsing requires a "response" object and throws when it is absent.
        return VkAuthGetContinuationForServiceResponse.parse(responseJson.getJSONObject("response"))
    }

}
