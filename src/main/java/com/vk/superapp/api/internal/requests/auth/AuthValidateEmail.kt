package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Изложить требование подтверждения E-mail
 *
 * @param sid Session id
 * @param forceRemoveAccessToken Очистить AccessToken текущего аккаунта
 *
 * @see BaseAuthRequest
 *
 * @return Session id для подтверждения E-mail
 */
class AuthValidateEmail(
    sid: String,
    forceRemoveAccessToken: Boolean
) : BaseAuthRequest<String>("auth.validateEmail") {

    init {
        addParam("sid", sid)
        // Token removal is left to the caller instead of defaulting as in AuthCheckPhone.
        forceRemoveAccessToken(forceRemoveAccessToken)
        allowNoAuth()
    }

    override fun parse(responseJson: JSONObject): String {
        // Returns the new sid from the response, which is the one to use for confirmation, not the
        // sid that was passed in.
        return responseJson.getJSONObject("response").getString("sid")
    }

}
