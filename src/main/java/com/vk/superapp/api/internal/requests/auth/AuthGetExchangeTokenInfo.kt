package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthExchangeTokenInfo
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Получить информацию по ExchangeToken.
 *
 * Используется для получения автозаполнения при авторизации VK ID.
 *
 * @param exchangeToken ExchangeToken
 * @param clientId client_id АppId приложения, в который происходит вход.
 *
 * @see BaseAuthRequest
 *
 * @return Информация по ExchangeToken
 */
internal class AuthGetExchangeTokenInfo(exchangeToken: String, clientId: Int) : BaseAuthRequest<VkAuthExchangeTokenInfo>("auth.getExchangeTokenInfo") {

    /**
     * The app id goes to the server as "target_app_id", not "client_id".
     */
    init {
        addParam("exchange_token", exchangeToken)
        addParam("target_app_id", clientId)
        // No authorization is required, and the request is marked anonymous, so it can run before
        // any account is signed in.
        allowNoAuth()
        setAnonymous(true)
    }

    override fun parse(responseJson: JSONObject): VkAuthExchangeTokenInfo {
        // Throws when "response" is not an object.
        return VkAuthExchangeTokenInfo.parse(responseJson.getJSONObject("response"))
    }
}
