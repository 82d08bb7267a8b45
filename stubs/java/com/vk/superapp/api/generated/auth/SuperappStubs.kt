// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.auth): called members only.
package com.vk.superapp.api.generated.auth

import com.google.gson.JsonObject
import com.vk.api.generated.auth.dto.AuthCheckAccessResponseDto
import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.api.generated.auth.dto.AuthInitPasswordCheckResponseDto
import com.vk.api.generated.auth.dto.AuthRefreshTokensResponseDto
import com.vk.api.generated.auth.dto.AuthSignupSexDto
import com.vk.api.generated.auth.dto.AuthValidateEmailResponseDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.rootCall

/**
 * Builds calls of the auth.* methods; parameters left null are not sent. Answers the callers do
 * not read are kept as raw JSON.
 */
interface AuthService {
    fun authGetExchangeToken(): ApiMethodCall<com.vk.api.generated.auth.dto.AuthGetExchangeTokenResponseDto> =
        rootCall("auth.getExchangeToken")

    fun authCheckAccess(satToken: String? = null, password: String? = null, smsCode: String? = null): ApiMethodCall<AuthCheckAccessResponseDto> =
        rootCall<AuthCheckAccessResponseDto>("auth.checkAccess").apply {
            addParam("sat_token", satToken)
            addParam("password", password)
            addParam("sms_code", smsCode)
        }

    fun authInitPasswordCheck(satToken: String? = null, accessFactor: String? = null): ApiMethodCall<AuthInitPasswordCheckResponseDto> =
        rootCall<AuthInitPasswordCheckResponseDto>("auth.initPasswordCheck").apply {
            addParam("sat_token", satToken)
            addParam("access_factor", accessFactor)
        }

    fun authCheckPhone(phone: String): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("auth.checkPhone").apply { addParam("phone", phone) }

    fun authValidatePhoneConfirm(
        sid: String,
        phone: String? = null,
        code: String? = null,
        session: String? = null,
        token: String? = null,
        canSkipPassword: Boolean? = null,
        deviceId: String? = null,
        isCodeAutocomplete: Boolean? = null,
    ): ApiMethodCall<JsonObject> = rootCall<JsonObject>("auth.validatePhoneConfirm").apply {
        addParam("sid", sid)
        addParam("phone", phone)
        addParam("code", code)
        addParam("session", session)
        addParam("token", token)
        canSkipPassword?.also { addParam("can_skip_password", it) }
        addParam("device_id", deviceId)
        isCodeAutocomplete?.also { addParam("is_code_autocomplete", it) }
    }

    fun authGetAppScopes(): ApiMethodCall<JsonObject> = rootCall("auth.getAppScopes")

    fun authGetContinuationForService(
        clientId: Int? = null,
        appId: Int? = null,
        silentToken: String? = null,
        silentTokenUuid: String? = null,
        phoneValidationSid: String? = null,
    ): ApiMethodCall<JsonObject> = rootCall<JsonObject>("auth.getContinuationForService").apply {
        clientId?.also { addParam("client_id", it) }
        appId?.also { addParam("app_id", it) }
        addParam("silent_token", silentToken)
        addParam("silent_token_uuid", silentTokenUuid)
        addParam("phone_validation_sid", phoneValidationSid)
    }

    fun authGetCredentialsForApp(appId: Int? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("auth.getCredentialsForApp").apply { appId?.also { addParam("app_id", it) } }

    fun authGetCredentialsForService(
        uuid: String,
        timestamp: String,
        appId: Int,
        packageName: String,
        digestHash: String,
        clientDeviceId: String? = null,
        clientExternalDeviceId: String? = null,
    ): ApiMethodCall<JsonObject> = rootCall<JsonObject>("auth.getCredentialsForService").apply {
        addParam("uuid", uuid)
        addParam("timestamp", timestamp)
        addParam("app_id", appId)
        addParam("package_name", packageName)
        addParam("digest_hash", digestHash)
        addParam("client_device_id", clientDeviceId)
        addParam("client_external_device_id", clientExternalDeviceId)
    }

    fun authGetExchangeTokenInfo(exchangeToken: String): ApiMethodCall<AuthExchangeTokenInfoDto> =
        rootCall<AuthExchangeTokenInfoDto>("auth.getExchangeTokenInfo").apply { addParam("exchange_token", exchangeToken) }

    fun authGetExchangeTokensInfo(exchangeTokens: List<String>, appId: Int? = null): ApiMethodCall<List<AuthExchangeTokenInfoDto>> =
        rootCall<List<AuthExchangeTokenInfoDto>>("auth.getExchangeTokensInfo").apply {
            addParam("exchange_tokens", exchangeTokens)
            appId?.also { addParam("app_id", it) }
        }

    fun authGetSilentAuthProviders(): ApiMethodCall<JsonObject> = rootCall("auth.getSilentAuthProviders")

    fun authGetSubAppInfo(clientId: Int? = null, clientSecret: String? = null, subappId: Int? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("auth.getSubAppInfo").apply {
            clientId?.also { addParam("client_id", it) }
            addParam("client_secret", clientSecret)
            subappId?.also { addParam("subapp_id", it) }
        }

    fun authGetUserInfoByPhone(sign: String? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("auth.getUserInfoByPhone").apply { addParam("sign", sign) }

    fun authLogout(clientId: Int? = null): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("auth.logout").apply { clientId?.also { addParam("client_id", it) } }

    fun authRefreshTokens(
        clientId: Int,
        clientSecret: String,
        exchangeTokens: List<String>,
        activeIndex: Int? = null,
        scope: String? = null,
        initiator: String? = null,
    ): ApiMethodCall<AuthRefreshTokensResponseDto> = rootCall<AuthRefreshTokensResponseDto>("auth.refreshTokens").apply {
        addParam("client_id", clientId)
        addParam("client_secret", clientSecret)
        addParam("exchange_tokens", exchangeTokens)
        activeIndex?.also { addParam("active_index", it) }
        addParam("scope", scope)
        addParam("initiator", initiator)
    }

    fun authSignup(
        clientId: Int,
        clientSecret: String,
        firstName: String? = null,
        lastName: String? = null,
        birthday: String? = null,
        phone: String? = null,
        password: String? = null,
        testMode: Boolean? = null,
        voice: Boolean? = null,
        sex: AuthSignupSexDto? = null,
        sid: String? = null,
        profileType: String? = null,
        fullName: String? = null,
        clientDeviceId: String? = null,
        extendedAuth: Boolean? = null,
        email: String? = null,
    ): ApiMethodCall<JsonObject> = rootCall<JsonObject>("auth.signup").apply {
        addParam("client_id", clientId)
        addParam("client_secret", clientSecret)
        addParam("first_name", firstName)
        addParam("last_name", lastName)
        addParam("birthday", birthday)
        addParam("phone", phone)
        addParam("password", password)
        testMode?.also { addParam("test_mode", it) }
        voice?.also { addParam("voice", it) }
        sex?.also { addParam("sex", it.value) }
        addParam("sid", sid)
        addParam("profile_type", profileType)
        addParam("full_name", fullName)
        addParam("client_device_id", clientDeviceId)
        extendedAuth?.also { addParam("extended_auth", it) }
        addParam("email", email)
    }

    fun authValidateAccount(login: String, forcePassword: Boolean? = null, isPasskeySupported: Int? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("auth.validateAccount").apply {
            addParam("login", login)
            forcePassword?.also { addParam("force_password", it) }
            isPasskeySupported?.also { addParam("is_passkey_supported", it) }
        }

    fun authValidateEmail(sid: String, appId: Int? = null): ApiMethodCall<AuthValidateEmailResponseDto> =
        rootCall<AuthValidateEmailResponseDto>("auth.validateEmail").apply {
            addParam("sid", sid)
            appId?.also { addParam("app_id", it) }
        }

    fun authValidateEmailConfirm(sid: String, code: String, appId: Int? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("auth.validateEmailConfirm").apply {
            addParam("sid", sid)
            addParam("code", code)
            appId?.also { addParam("app_id", it) }
        }

    fun authValidateLogin(login: String, appId: Int? = null, sid: String? = null, source: String? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("auth.validateLogin").apply {
            addParam("login", login)
            appId?.also { addParam("app_id", it) }
            addParam("sid", sid)
            addParam("source", source)
        }

    fun authValidatePhone(phone: String? = null, sid: String? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("auth.validatePhone").apply {
            addParam("phone", phone)
            addParam("sid", sid)
        }

    fun authValidatePhoneCancel(sid: String, reason: String? = null): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("auth.validatePhoneCancel").apply {
            addParam("sid", sid)
            addParam("reason", reason)
        }

    fun authValidatePhoneCheck(isAuth: Boolean? = null, appId: Int? = null): ApiMethodCall<JsonObject> =
        rootCall<JsonObject>("auth.validatePhoneCheck").apply {
            isAuth?.also { addParam("is_auth", it) }
            appId?.also { addParam("app_id", it) }
        }
}
