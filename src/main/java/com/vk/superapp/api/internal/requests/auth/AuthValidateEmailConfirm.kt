package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Подтвердить требование E-mail'а
 *
 * @param sid Session id, полученный при [AuthValidateEmail]
 * @param code Code из полученного E-mail
 * @param forceRemoveAccessToken Очистить AccessToken текущего аккаунта
 *
 * @see BaseAuthRequest
 *
 * @return [VkAuthConfirmResponse] для авторизации
 */
class AuthValidateEmailConfirm(
    sid: String,
    code: String,
    forceRemoveAccessToken: Boolean
) : BaseAuthRequest<VkAuthConfirmResponse>("auth.validateEmailConfirm") {

    /**
     * The sid is kept after init because parse needs it, and the response alone does not supply it
     * to VkAuthConfirmResponse.
     */
    private val sid: String = sid

    init {
        addParam("sid", sid)
        addParam("code", code)
        forceRemoveAccessToken(forceRemoveAccessToken)
        // Runs without an authorized user, which fits flows where the current token may have been
        // removed.
        allowNoAuth()
    }

    override fun parse(responseJson: JSONObject): VkAuthConfirmResponse {
        // The sid sent in the request is attached to the parsed confirmation.
        return VkAuthConfirmResponse.parse(responseJson.getJSONObject("response"), sid)
    }

}
