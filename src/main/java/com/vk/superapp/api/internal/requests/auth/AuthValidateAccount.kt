package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.internal.BaseAuthRequest
import org.json.JSONObject

/**
 * Проверить возможность авторизации по номеру телефона\email\логину
 *
 * @param login Логин в формате телефона или email, либо логин пользователя, либо VkOAuthService service token
 * @param forcePassword Флаг, если false, то при наличии подтверждённого пароля проверка будет пропущена,
 *      и вернётся воспользоваться паролем. Иначе пароль будет проигнорирован, и можно проверить возможность выслать коды подтверждения
 * @param isPasskeySupported Флаг, отображающий, поддерживается ли возможность входа по passkey
 * @param trustedHash Хэш, полученный при доверительной регистрации
 * @param isExtendedSupportedWaysListEnabled Флаг, отображающий, нужно ли запрашивать расширенный список поддерживаемых механизмов входа
 *
 * @see BaseAuthRequest
 *
 * @return [VkAuthValidateAccountResponse]
 */
class AuthValidateAccount(
        login: String,
        forcePassword: Boolean,
        isPasskeySupported: Boolean,
        trustedHash: String?,
        isExtendedSupportedWaysListEnabled: Boolean
) : BaseAuthRequest<VkAuthValidateAccountResponse>("auth.validateAccount") {

    init {
        addParam("login", login)
        addParam("force_password", forcePassword)

        // The extended list adds sms, callreset, password, reserve_code and codegen to the base
        // "push" and "email".
        val supportedWays = if (isExtendedSupportedWaysListEnabled) {
            mutableListOf("push", "email", "sms", "callreset", "password", "reserve_code", "codegen")
        } else {
            mutableListOf("push", "email")
        }
        // Passkey is appended last in either case, so the base list with passkey is push, email,
        // passkey.
        if (isPasskeySupported) supportedWays.add("passkey")
        // The whole list is passed as one parameter value.
        addParam("supported_ways", supportedWays)
        // A null, empty or whitespace-only hash is left out of the request entirely instead of
        // being sent blank.
        if (!trustedHash.isNullOrBlank()) addParam("trusted_hash", trustedHash)
    }

    override fun parse(responseJson: JSONObject): VkAuthValidateAccountResponse {
        return VkAuthValidateAccountResponse.parse(responseJson.getJSONObject("response"))
    }

}
