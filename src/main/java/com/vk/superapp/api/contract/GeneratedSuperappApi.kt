package com.vk.superapp.api.contract

import com.vk.api.generated.account.dto.AccountGetProfilesSwitcherInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationCreateLinkPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationCreateLinkProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationLinkWithVerifyPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationLinkWithVerifyProviderDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.superapp.api.contract.mappers.AccountMapper
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.AccountAnonymousToggles
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import com.vk.superapp.api.dto.account.AccountSignedResponse
import com.vk.superapp.api.dto.account.ProfileNavigationInfo
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse
import com.vk.superapp.api.generated.account.AccountService
import com.vk.superapp.api.generated.accountVerification.AccountVerificationService
import com.vk.superapp.api.generated.ads.AdsService
import com.vk.superapp.api.generated.auth.AuthService
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.internal.extensions.addBaseAuthParams
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.oauthrequests.WebAuthApiCommand
import com.vk.superapp.api.states.VkGetOauthTokenArgs
import com.vk.superapp.core.api.models.WebAuthAnswer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class GeneratedSuperappApi : SuperappApi {

    class Account : SuperappApi.Account {
        private val accountMapper = lazy { AccountMapper() }
        private fun buildCheckPasswordRequest(
            password: String,
            lastName: String?,
            firstName: String?,
            birthday: String?,
            phone: String?,
        ): WebApiRequest {
            val method = AccountService().accountCheckPassword(password, lastName, firstName, birthday, phone)
            return method.toWebApiRequest()
                .allowNoAuth()
                .setAnonymous(true)
        }

        override fun checkAccess(
            smsCode: String?,
            password: String?,
            satToken: String?,
        ): Single<CheckAccessResponse> {
            val method = AuthService().authCheckAccess(satToken = satToken, password = password, smsCode = smsCode)
            return method.toWebApiRequest()
                .allowNoAuth()
                .setAnonymous(true)
                .toUiSingle()
                .map { CheckAccessResponse(it.token) }
        }

        override fun checkNeedServicePolicy(
            appId: Long,
            superappToken: String?,
        ): Single<Boolean> {
            // appId is narrowed with toInt(), so a value above Int.MAX_VALUE wraps silently and a
            // different id is sent.
            val method = AccountService().accountNeedServicePolicy(appId.toInt(), superappToken)
            // The superapp token is passed both as a method argument and set on the request;
            // setSuperappToken is only called when the token is non-null.
            return method.toWebApiRequest().apply { superappToken?.let { setSuperappToken(it) } }
                .toUiSingle()
                .map { it == BaseBoolIntDto.YES }
        }

        override fun checkPassword(
            password: String,
            firstName: String?,
            lastName: String?,
            birthday: String?,
            phone: String?,
        ): Single<AccountCheckPasswordResponse> {
            // Building the request inside fromCallable defers it to subscription time, so any
            // exception thrown while building is delivered as an error of the Single instead of
            // escaping this call.
            return Single.fromCallable {
                // The service takes lastName before firstName, the reverse of this method's
                // parameter order; the arguments are reordered here on purpose, so keep them by
                // position when editing.
                buildCheckPasswordRequest(password, lastName, firstName, birthday, phone)
            }.flatMap { it.toUiSingle() }
                .map(accountMapper.value::mapToAccountCheckPasswordResponse)
        }

        override fun getProfileNavigationInfo(): Single<ProfileNavigationInfo> {
            val method = AccountService().accountGetProfileNavigationInfo()
            return method.toWebApiRequest().toUiSingle().map(accountMapper.value::mapToProfileNavigationInfo)
        }

        override fun getTogglesAnonym(toggles: List<String>): Single<AccountAnonymousToggles> {
            val method = AccountService().accountGetToggles(toggles)
            // The access token is removed and anonymous mode is enabled, so the toggles are
            // fetched without the user's token even when one is present.
            return method.toWebApiRequest()
                .forceRemoveAccessToken(true)
                .allowNoAuth()
                .setAnonymous(true)
                .toUiSingle()
                .map(accountMapper.value::mapToAccountAnonymousToggles)
        }

        override fun initPasswordCheck(
            satToken: String?,
            accessFactor: InitPasswordCheckAccessFactor?,
        ): Single<InitPasswordCheckResponse> {
            val method = AuthService().authInitPasswordCheck(satToken = satToken, accessFactor = accessFactor?.value)
            return method.toWebApiRequest()
                .allowNoAuth()
                .setAnonymous(true)
                .toUiSingle()
                .map(accountMapper.value::mapToInitPasswordCheckResponse)
        }

        override fun sendAccountGetEmail(appId: Long): Observable<AccountSignedResponse> {
            // The Long appId is narrowed to Int here, with the same overflow behaviour as in
            // checkNeedServicePolicy.
            val method = AccountService().accountGetEmail(appId = appId.toInt())
            return method.toWebApiRequest()
                .toUiObservable()
                .map { AccountSignedResponse(it.sign ?: "", it.email) }
        }

        override fun sendAccountGetPhoneNumber(appId: Long): Observable<AccountSignedResponse> {
            val method = AccountService().accountGetPhone(appId = appId.toInt())
            return method.toWebApiRequest()
                .toUiObservable()
                .map { AccountSignedResponse(it.sign ?: "", it.phoneNumber) }
        }

        override fun sendGetProfileShortInfo(
            accessToken: String?,
            superappToken: String?,
        ): Single<ProfileShortInfo> {
            val method = AccountService().accountGetProfileShortInfo(superappToken)
            return method.toWebApiRequest()
                .apply { accessToken?.let { overrideAuth(it, null) } }
                .apply { superappToken?.let { setSuperappToken(it) } }
                .toUiSingle()
                .map(
                    accountMapper.value::mapToProfileShortInfo,
                )
        }

        override fun sendGetProfileSwitcherInfo(): Single<AccountGetProfilesSwitcherInfoResponseDto> {
            // An empty list is passed as the service argument; the request is sent anonymously and
            // flagged as multiple-token.
            val method = AccountService().accountGetProfilesSwitcherInfo(emptyList())
            return method.toWebApiRequest()
                .setAnonymous(true)
                .forceAnonymous(true)
                .setIsMultipleTokens(true)
                .toUiSingle()
        }

        override fun validateBirthday(birthday: String): Single<Boolean> {
            val method = AccountService().accountValidateBirthday(birthday)
            return method.toWebApiRequest()
                .also { request -> request.addBaseAuthParams() }
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun sendGetAccessToken(
            appId: Long,
            args: VkGetOauthTokenArgs,
            tokenKey: String?,
        ): Observable<WebAuthAnswer> {
            // When no token key is given, the "access_token" field is read from the auth answer.
            val key = tokenKey ?: "access_token"
            // The host comes from the debug config, so the authorize URL follows whatever OAuth
            // host that config returns.
            val domain = SuperappApiCore.debugConfig().debugOAuthHost()
            val url = "https://$domain/authorize"
            return WebAuthApiCommand(url, args, key).toUiObservable(
                SuperappApiCore.apiManager,
            )
        }
    }

    /**
     * In each method below, the provider string is matched against the generated enum values; an
     * unknown string yields null, and the request is sent with no provider. The platform is always
     * MOBILE.
     */
    class AccountVerification : SuperappApi.AccountVerification {
        override fun createLink(sid: String, cuaToken: String, provider: String): Single<Boolean> {
            val method = AccountVerificationService()
                .accountVerificationCreateLink(
                    sid = sid,
                    cuaToken = cuaToken,
                    provider = AccountVerificationCreateLinkProviderDto.values().firstOrNull {
                        it.value == provider
                    },
                    platform = AccountVerificationCreateLinkPlatformDto.MOBILE,
                )
            return method.toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }

        override fun getSessionInfo(
            code: String,
            codeVerifier: String?,
            provider: String,
        ): Single<AccountVerificationGetSessionInfoResponseDto> {
            val method = AccountVerificationService()
                .accountVerificationGetSessionInfo(
                    code = code,
                    codeVerifier = codeVerifier,
                    provider = AccountVerificationGetSessionInfoProviderDto.values().firstOrNull {
                        it.value == provider
                    },
                    platform = AccountVerificationGetSessionInfoPlatformDto.MOBILE,
                )
            return method.toWebApiRequest().toUiSingle()
        }

        override fun linkWithVerify(sid: String, cuaToken: String, provider: String): Single<Boolean> {
            val method = AccountVerificationService()
                .accountVerificationLinkWithVerify(
                    sid = sid,
                    cuaToken = cuaToken,
                    provider = AccountVerificationLinkWithVerifyProviderDto.values().firstOrNull {
                        it.value == provider
                    },
                    platform = AccountVerificationLinkWithVerifyPlatformDto.MOBILE,
                )
            return method.toWebApiRequest()
                .toUiSingle()
                .map { it == BaseOkResponseDto.OK }
        }
    }

    class Advertisement : SuperappApi.Advertisement {
        override fun sendConversionHitRequest(params: SuperappApi.Advertisement.ConversionHitParams): Observable<Boolean> {
            val method = AdsService().adsConversionHit(
                params.baseParams.code,
                params.conversionEvent ?: "",
                params.conversionValue,
                params.baseParams.httpRef,
                params.baseParams.appId?.toInt(),
            )

            return method.toWebApiRequest()
                .toUiObservable()
                .map { it == BaseBoolIntDto.YES }
        }

        override fun sendRequestBanner(params: Map<String, String>): Observable<String> {
            // Observable.create runs enqueueAdRequest once for each subscriber, so every
            // subscription starts its own ad request.
            return Observable.create { emitter -> enqueueAdRequest(params, emitter) }
        }
    }
}
