package com.vk.superapp.api.contract

import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.api.generated.auth.dto.AuthRefreshTokensResponseDto
import com.vk.api.generated.auth.dto.AuthSignupSexDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.auth.api.models.AuthResult
import com.vk.core.extensions.toInt
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.GetUserInfoByPhone
import com.vk.superapp.api.dto.auth.PasskeyBeginResult
import com.vk.superapp.api.dto.auth.VkAuthAppCredentials
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.dto.auth.VkAuthExchangeTokenInfo
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse
import com.vk.superapp.api.dto.auth.VkAuthHashes
import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials
import com.vk.superapp.api.dto.auth.VkAuthSignUpResult
import com.vk.superapp.api.dto.auth.VkAuthSilentAuthProvider
import com.vk.superapp.api.dto.auth.VkAuthSubAppInfo
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse
import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneInfo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import com.vk.superapp.api.dto.auth.VkEsiaSignature
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.api.generated.auth.AuthService
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.internal.oauthrequests.AuthExtendProvidedTokenCommand
import com.vk.superapp.api.internal.oauthrequests.AuthExtendSilentTokenCommand
import com.vk.superapp.api.internal.oauthrequests.AuthExtendTokenCommand
import com.vk.superapp.api.internal.oauthrequests.AuthGetEsiaSignature
import com.vk.superapp.api.internal.oauthrequests.AuthGetHashes
import com.vk.superapp.api.internal.oauthrequests.AuthGetVkConnectRemoteConfig
import com.vk.superapp.api.internal.oauthrequests.CheckSilentTokenRequest
import com.vk.superapp.api.internal.oauthrequests.PasskeyBeginCommand
import com.vk.superapp.api.internal.requests.qr.ProcessAuthCode
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.VkGender

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class GeneratedSuperappApi : SuperappApi {

    // Several calls below build their request without subscribing to it and
    // hand back an empty or never-completing stream instead.
    class VkAuth : SuperappApi.VkAuth {

        override fun checkSilentToken(
            authState: VkAuthState,
            silentToken: String,
            uuid: String,
            sid: String?
        ) = CheckSilentTokenRequest(SuperappApiCore.oauthHost, SuperappApiCore.apiAppId, silentToken, uuid, sid, authState)
            .toUiObservable(SuperappApiCore.apiManager)

        override fun confirmPhone(
            phone: String?,
            sid: String,
            code: String?,
            session: String?,
            token: String?,
            forceRemoveAccessToken: Boolean,
            canSkipPassword: Boolean,
            isCodeAutocomplete: Boolean
        ): Observable<VkAuthConfirmResponse> {
            // The device id comes from SuperappApiCore rather than from a parameter;
            // canSkipPassword is not forwarded.
            val request = AuthService()
                .authValidatePhoneConfirm(sid, phone, code, session, token, null, SuperappApiCore.deviceId, isCodeAutocomplete = isCodeAutocomplete)
                .toWebApiRequest()
            // The flag is set on the request object itself, so it must come before the stream is
            // created from that request.
            request.forceRemoveAccessToken(forceRemoveAccessToken)
            request.toUiObservable()
            // The stream built above is discarded, so subscribers of this call get an empty stream
            // that completes at once.
            return Observable.empty()
        }

        override fun extendPartialToken(
            partialToken: String,
            password: String,
            extendHash: String,
            appId: Int
        ): Observable<AuthResult> {
            // Unlike most calls here, the app id is taken from the caller instead of
            // SuperappApiCore.
            return AuthExtendTokenCommand(SuperappApiCore.oauthHost, appId, partialToken, password, extendHash)
                .toUiObservable(SuperappApiCore.apiManager)
        }

        override fun extendProvidedToken(
            accessToken: String,
            providedHash: String,
            providedUuid: String,
            clientDeviceId: String,
            clientExternalDeviceId: String?
        ): Observable<AuthResult> {
            return AuthExtendProvidedTokenCommand(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                accessToken,
                providedHash,
                providedUuid,
                clientDeviceId,
                clientExternalDeviceId
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun extendSilentToken(
            silentToken: String,
            password: String,
            silentTokenUuid: String,
            providedTokens: List<String>,
            providedUuids: List<String>
        ): Observable<VkAuthExtendedSilentToken> {
            return AuthExtendSilentTokenCommand(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                silentToken,
                password,
                silentTokenUuid,
                providedTokens,
                providedUuids
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun getAppScopes(): Observable<List<VkAuthAppScope>> {
            AuthService()
                .authGetAppScopes()
                .toWebApiRequest()
                .toUiSingle()
            return Observable.empty()
        }

        override fun getContinuationForService(
            appId: Int,
            silentToken: String?,
            silentTokenUuid: String?,
            phoneValidationSid: String?,
            forceRemoveAccessToken: Boolean
        ): Single<VkAuthGetContinuationForServiceResponse> {
            val request = AuthService()
                .authGetContinuationForService(null, appId, silentToken, silentTokenUuid, phoneValidationSid)
                .toWebApiRequest()
            // The request is allowed to run without a signed-in user, and the access token can be
            // stripped on request.
            request.allowNoAuth()
            request.forceRemoveAccessToken(forceRemoveAccessToken)
            request.toUiSingle()
            // Single.never() never emits and never errors, so a subscriber waits until it disposes
            // the subscription itself.
            return Single.never()
        }

        override fun getCredentialsForApp(appId: Long): Single<List<VkAuthAppCredentials>> {
            AuthService()
                .authGetCredentialsForApp(appId = appId.toInt())
                .toWebApiRequest()
                .toUiSingle()
            return Single.never()
        }

        override fun getCredentialsForService(
            uuid: String,
            timestamp: Long,
            appId: Int,
            packageName: String,
            digestHash: String,
            sdkApiVersion: String?,
            clientDeviceId: String?,
            clientExternalDeviceId: String?
        ): Single<List<VkAuthServiceCredentials>> {
            AuthService()
                .authGetCredentialsForService(
                    uuid = uuid,
                    timestamp = timestamp.toString(),
                    appId = appId,
                    packageName = packageName,
                    digestHash = digestHash,
                    clientDeviceId = clientDeviceId,
                    clientExternalDeviceId = clientExternalDeviceId
                )
                .toWebApiRequest()
                .toUiSingle()
            return Single.never()
        }

        override fun getEsiaSignature(): Observable<VkEsiaSignature> {
            return AuthGetEsiaSignature(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun getExchangeTokenInfo(exchangeToken: String): Single<VkAuthExchangeTokenInfo> {
            AuthService()
                .authGetExchangeTokenInfo(exchangeToken = exchangeToken)
                .toWebApiRequest()
                .toUiSingle()
            return Single.never()
        }

        override fun getExchangeTokensInfo(exchangeTokens: List<String>): Observable<List<AuthExchangeTokenInfoDto>> {
            // The token flags are chained before toUiObservable, so they apply to this request;
            // the app id comes from SuperappApiCore, not from the caller.
            return AuthService()
                .authGetExchangeTokensInfo(exchangeTokens = exchangeTokens, appId = SuperappApiCore.apiAppId)
                .toWebApiRequest()
                .forceRemoveAccessToken(true)
                .allowNoAuth()
                .setAnonymous(true)
                .toUiObservable()
        }

        override fun getHashes(): Observable<VkAuthHashes> {
            // A null anonymousTokenProvider, or a provider returning null, passes null as the
            // token rather than failing here.
            return AuthGetHashes(
                SuperappApiCore.oauthHost,
                SuperappApiCore.apiAppId,
                SuperappApiCore.apiAppSecret,
                SuperappApiCore.anonymousTokenProvider?.getToken()
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun getInfoByQrCode(mapHeightPx: Int, mapWidthPx: Int, authCode: String): Observable<QrInfoResponse> {
            return ProcessAuthCode(
                action = ProcessAuthCode.Companion.Action.INFO,
                mapHeightPx = mapHeightPx,
                mapWidthPx = mapWidthPx,
                authCode = authCode
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun getSilentAuthProviders(): Single<List<VkAuthSilentAuthProvider>> {
            AuthService()
                .authGetSilentAuthProviders()
                .toWebApiRequest()
                .toUiSingle()
            return Single.never()
        }

        override fun getSubAppInfo(subappId: Int): Single<VkAuthSubAppInfo> {
            val request = AuthService()
                .authGetSubAppInfo(null, null, subappId)
                .toWebApiRequest()
            // As with the continuation call, the request does not require a signed-in user.
            request.allowNoAuth()
            request.toUiSingle()
            return Single.never()
        }

        override fun getUserInfoByToken(token: String): Observable<GetUserInfoByPhone> {
            val request = AuthService()
                .authGetUserInfoByPhone(sign = token)
                .toWebApiRequest()
            // The same token is used both as the sign parameter and as the superapp token on the
            // request.
            request.setSuperappToken(token)
            request.toUiObservable()
            return Observable.empty()
        }

        override fun getValidatePhoneInfo(
            sid: String,
            phone: String,
            forceRemoveAccessToken: Boolean
        ): Observable<VkAuthValidatePhoneInfo> {
            // No request is made; the sid, phone and flag are ignored and the stream completes
            // empty.
            return Observable.empty()
        }

        override fun getVkConnectConfig(appId: Int): Single<VkConnectRemoteConfig> {
            return AuthGetVkConnectRemoteConfig(appId)
                .toUiObservable(SuperappApiCore.apiManager)
                .singleOrError()
        }

        override fun logout(): Observable<Boolean> {
            return AuthService()
                .authLogout(SuperappApiCore.apiAppId)
                .toWebApiRequest()
                .toUiObservable()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun passkeyBegin(sid: String): Observable<PasskeyBeginResult> {
            // The anonymous token is optional in the same way as in getHashes: a missing provider
            // yields null.
            return PasskeyBeginCommand(
                SuperappApiCore.oauthHost,
                sid,
                SuperappApiCore.anonymousTokenProvider?.getToken()
            ).toUiObservable(SuperappApiCore.apiManager)
        }

        override fun refreshTokens(
            exchangeTokens: List<String>,
            initiator: AuthByExchangeToken.Initiator,
            activeIndex: Int,
            scope: String
        ): Single<AuthRefreshTokensResponseDto> {
            val request = AuthService()
                .authRefreshTokens(
                    clientId = SuperappApiCore.apiAppId,
                    clientSecret = SuperappApiCore.apiAppSecret,
                    exchangeTokens = exchangeTokens,
                    activeIndex = activeIndex,
                    scope = scope,
                    initiator = initiator.value
                )
                .toWebApiRequest()
            // All three flags are set on the same request before it is turned into a single, so
            // the request goes out without the user's access token and is marked anonymous; the
            // client id and secret passed above identify the app instead.
            request.allowNoAuth()
            request.setAnonymous(true)
            request.forceRemoveAuth(true)
            // Unlike the other calls, this returns the plain single rather than a UI-bound one, so
            // the thread the result is delivered on is left to the caller.
            return request.toSingle()
        }

        override fun signUp(
            firstName: String?,
            lastName: String?,
            fullName: String?,
            gender: VkGender,
            birthday: String?,
            phone: String?,
            sid: String,
            password: String?,
            extendedAuth: Boolean,
            profileType: String?,
            email: String?,
            canSkipPassword: Boolean
        ): Observable<VkAuthSignUpResult> {
            // The signup request is built but never turned into a web request or subscribed, and
            // the profileType and email arguments are not forwarded.
            AuthService()
                .authSignup(
                    clientId = SuperappApiCore.apiAppId,
                    clientSecret = SuperappApiCore.apiAppSecret,
                    firstName = firstName,
                    lastName = lastName,
                    birthday = birthday,
                    phone = phone,
                    password = password,
                    testMode = null,
                    voice = null,
                    sex = AuthSignupSexDto.valueOf(gender.name),
                    sid = sid,
                    profileType = null,
                    fullName = fullName,
                    clientDeviceId = SuperappApiCore.deviceId,
                    extendedAuth = extendedAuth,
                    email = null
                )
            return Observable.empty()
        }

        override fun validateAccount(
            login: String,
            forcePassword: Boolean,
            isPasskeySupported: Boolean,
            trustedHash: String?,
            isExtendedSupportedWaysListEnabled: Boolean
        ): Observable<VkAuthValidateAccountResponse> {
            AuthService()
                .authValidateAccount(
                    login = login,
                    forcePassword = forcePassword,
                    isPasskeySupported = isPasskeySupported.toInt(),
                )
                .toWebApiRequest()
                .toUiObservable()
            return Observable.empty()
        }

        override fun validateEmail(sid: String, forceRemoveAccessToken: Boolean): Observable<String> {
            val request = AuthService()
                .authValidateEmail(
                    sid = sid,
                    appId = SuperappApiCore.apiAppId,
                )
                .toWebApiRequest()
            request.forceRemoveAccessToken(forceRemoveAccessToken)
            // Only the sid field of the response is passed on; the rest of the reply is dropped.
            return request
                .toUiObservable()
                .map { it.sid }
        }

        override fun validateEmailConfirm(
            sid: String,
            code: String,
            forceRemoveAccessToken: Boolean
        ): Observable<VkAuthConfirmResponse> {
            val request = AuthService()
                .authValidateEmailConfirm(sid = sid, code = code, appId = SuperappApiCore.apiAppId)
                .toWebApiRequest()
            request.forceRemoveAccessToken(forceRemoveAccessToken)
            request.toUiObservable()
            // The confirm request is built but its stream is dropped, so callers get an empty
            // stream.
            return Observable.empty()
        }

        override fun validateLogin(
            login: String,
            sid: String?,
            source: String
        ): Observable<VkAuthValidateLoginResponse> {
            AuthService()
                .authValidateLogin(
                    login = login,
                    appId = SuperappApiCore.apiAppId,
                    sid = sid,
                    source = source
                )
                .toWebApiRequest()
                .toUiObservable()
            // The validation request's stream is dropped in favour of an empty one.
            return Observable.empty()
        }

        override fun validatePhone(
            sid: String?,
            phone: String?,
            voice: Boolean,
            libverifySupport: Boolean,
            forceRemoveAccessToken: Boolean,
            disablePartial: Boolean,
            allowPush: Boolean,
            allowEmail: Boolean,
            allowPasskey: Boolean
        ): Observable<VkAuthValidatePhoneResult> {
            // Only the service call is created; none of the parameters are passed and no web
            // request is built.
            AuthService()
                .authValidatePhone()
            return Observable.empty()
        }

    }

}
