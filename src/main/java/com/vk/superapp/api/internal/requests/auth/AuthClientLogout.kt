package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Разлогиниться из API
 *
 * @param clientId ClientId сервиса
 *
 * @see BaseAuthRequest
 *
 * @return Успех или неудача
 */
class AuthClientLogout(
    clientId: Int
) : BaseAuthRequest<Boolean>("auth.logout") {

    init {
        // The client id is sent as an integer parameter.
        param("client_id", clientId)
        forceRemoveAccessToken(false)
        setAnonymous(false)
    }

    /**
     * Always returns true and ignores the body, so any parsed response counts as a logout.
     */
    override fun parse(responseJson: JSONObject): Boolean = true

}
