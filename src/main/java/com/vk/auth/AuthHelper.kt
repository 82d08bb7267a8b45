/*
 * Turns each kind of login input into an Observable<AuthResult>: an auth state, an access token,
 * an exchange token, a ready result, a silent token or an OAuth code. Most of them then pass
 * through afterAuthRoutine. That routine first replaces a NeedSilentAuthException with a
 * silent-token exchange. It then stamps the caller's payload and target onto the result, runs
 * signUpModel.afterSuccessAuth and SaveExchangeLoginDataAction, tracks the login, stores the
 * trusted hash and delivers on the main thread. Silent-token exchanges run on the io scheduler,
 * and any failure or invalid uid becomes ExchangeSilentTokenException. AuthAnalyticsCompleted
 * sends completion and multi-account switch events.
 */
package com.vk.auth

import android.content.Context

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.api.models.AuthResult
import com.vk.auth.common.R
import com.vk.auth.exchangetokeninfo.ExchangeTokenInfoHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.oauth.OAuthResult
import com.vk.di.obtainComponent
import com.vk.di.api.ComponentConsumer
import com.vk.di.context.weakRefDiContext
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.toUserId
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.AuthPayload
import com.vk.superapp.api.dto.auth.AuthTarget
import com.vk.superapp.api.dto.auth.AuthTargetMultiAccountSwitch
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.internal.oauthrequests.AuthGetAccessToken
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.multiaccount.api.MultiAccountAnalytics
import com.vk.superapp.multiaccount.api.MultiAccountComponent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no fields; every dependency is read from AuthLibBridge, superappApi or SuperappApiCore on
 * each call, so results reflect the bridge state at call time.
 */
object AuthHelper {

    /**
     * Login from an auth state: the trusted hash, the libverify flag, the scope and cookie support
     * all come from the bridge's sign-up model and hash provider.
     */
    fun auth(context: Context, authState: VkAuthState, authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY): Observable<AuthResult> {
        val signUpModel = AuthLibBridge.signUpModel
        val trustedHashProvider = AuthLibBridge.trustedHashProvider
        // Only the application context is passed on, so the chain does not keep a reference to an
        // activity given as context.
        val appContext = context.applicationContext

        // checkSilentToken sits before afterAuthRoutine, so a NeedCheckSilentTokenException is
        // replaced by the check result before the post-auth steps run. Passing authState lets
        // afterAuthRoutine save the trusted hash.
        return superappApi.auth.auth(
            authState = authState,
            trustedHash = trustedHashProvider?.get(),
            libverifySupport = signUpModel.libverifyInfo.useLibverify,
            scope = signUpModel.scopeForAuth,
            receiveCookiesSupport = signUpModel.isNeedCookiesForService()
        ).checkSilentToken()
            .afterAuthRoutine(appContext, authMetaInfo, authState)
    }

    /**
     * Errors other than NeedCheckSilentTokenException pass through unchanged; see
     * CheckSilentTokenFunction.
     */
    fun Observable<AuthResult>.checkSilentToken(): Observable<AuthResult> = onErrorResumeNext(CheckSilentTokenFunction)

    /**
     * No state is passed to afterAuthRoutine here, so a trusted hash in the result is never saved
     * on this path.
     */
    fun auth(context: Context, accessToken: String, authMetaInfo: VkAuthMetaInfo): Observable<AuthResult> {
        val appContext = context.applicationContext
        return superappApi.auth.authByAccessToken(accessToken)
            .afterAuthRoutine(appContext, authMetaInfo)
    }

    fun auth(context: Context, exchangeToken: String, userId: UserId, authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY, authPayload: AuthPayload? = null): Observable<AuthResult> {
        val appContext = context.applicationContext
        // The exchange request result is converted with toObservable before the shared post-auth
        // chain, and authPayload is copied into the emitted AuthResult.
        return superappApi.auth.authByExchangeToken(userId, exchangeToken)
            .toObservable()
            .afterAuthRoutine(appContext, authMetaInfo, authPayload = authPayload)
    }

    /**
     * Wraps a result obtained elsewhere. Unlike the other overloads, this one passes the given
     * context through as is rather than its applicationContext.
     */
    fun auth(context: Context, authResult: AuthResult, authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY): Observable<AuthResult> {
        // observeOn here puts the whole post-auth routine on the main thread, including
        // afterSuccessAuth and the save actions.
        return Observable.just(authResult)
            .observeOn(AndroidSchedulers.mainThread())
            .afterAuthRoutine(context, authMetaInfo)
    }

    fun auth(
        context: Context,
        authState: VkAuthState,
        silentUser: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo,
        sid: String? = null
    ): Observable<AuthResult> {
        // Exchange-type silent users log in with their token as an exchange token and
        // UserId.DEFAULT; authState and sid are ignored on that branch.
        return if (silentUser.isExchangeUser) {
            auth(
                context = context,
                exchangeToken = silentUser.token,
                userId = UserId.DEFAULT,
                authMetaInfo = authMetaInfo
            )
        } else {
            val appContext = context.applicationContext
            // Other users go through the server silent-token check with their uuid and the
            // optional sid; authState is kept so the trusted hash can be saved.
            superappApi.auth.checkSilentToken(
                authState = authState,
                silentToken = silentUser.token,
                uuid = silentUser.uuid,
                sid = sid,
            ).afterAuthRoutine(appContext, authMetaInfo, authState)
        }
    }

    fun authByOauth(appContext: Context, data: OAuthResult.SuccessAuthCode, authMetaInfo: VkAuthMetaInfo): Observable<AuthResult> {
        // Without a code verifier the auth code cannot be redeemed, so the stream fails at once
        // with UnknownException and sends no request.
        val codeVerifier = data.codeVerifier
            ?: return Observable.error(AuthException.UnknownException())
        // Redeems the auth code at the OAuth host with the app's client id, the verifier and the
        // same redirect URL that produced the code.
        return AuthGetAccessToken(
            baseUrl = SuperappApiCore.oauthHost,
            clientId = SuperappApiCore.apiAppId,
            codeVerifier = codeVerifier,
            authCode = data.authCode,
            redirectUrl = data.redirectUrl
        ).toUiObservable(SuperappApiCore.apiManager).afterAuthRoutine(appContext, authMetaInfo)
    }

    /**
     * Exchanges a silent token for an EDU profile. The target is replaced with EDU and privacy
     * already approved; all other meta info fields are kept, and the app context comes from the
     * bridge.
     */
    fun eduAuth(
        silentInfo: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY,
        authPayload: AuthPayload? = null,
    ): Observable<AuthResult> {
        return authBySilentTokenWithoutCheck(
            appContext = AuthLibBridge.appContext,
            user = silentInfo,
            authMetaInfo = authMetaInfo.copy(
                authTarget = AuthTarget(
                    type = AccountProfileType.EDU,
                    isPrivacyApproved = true,
                )
            ),
            authPayload = authPayload,
        )
    }

    /**
     * Single request with no post-auth routine, so nothing is saved or tracked. singleOrError
     * fails the stream if the request emits no item or more than one.
     */
    fun eduGetAccessTokenByExchangeToken(exchangeToken: String, userId: UserId): Observable<AuthResult> {
        return AuthByExchangeToken(
            baseUrl = SuperappApiCore.oauthHost,
            userId = userId,
            exchangeToken = exchangeToken,
            clientId = SuperappApiCore.apiAppId,
            initiator = AuthByExchangeToken.Initiator.ADD_EDU_PROFILE,
        ).toUiObservable(SuperappApiCore.apiManager).singleOrError().toObservable()
    }

    /**
     * Exchanges a silent token directly, without the server check. handleNeedSilentAuthException
     * passes makeAfterAuthRoutine=false because it already runs inside afterAuthRoutine, so the
     * routine is not applied twice.
     */
    fun authBySilentTokenWithoutCheck(
        appContext: Context,
        user: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo,
        makeAfterAuthRoutine: Boolean = true,
        authPayload: AuthPayload? = null,
    ): Observable<AuthResult> {
        // The exchanger is fetched once when the call is made, outside the deferred callable.
        val tokenExchanger = AuthLibBridge.getSilentTokenExchanger()
        // fromCallable defers the blocking exchange until subscription, and anything thrown by
        // exchangeSilentTokenOrThrow arrives as onError.
        val observable = Observable.fromCallable {
            tokenExchanger.exchangeSilentTokenOrThrow(authMetaInfo, user, appContext)
        }.subscribeOn(Schedulers.io())
        return if (makeAfterAuthRoutine) {
            observable.afterAuthRoutine(appContext, authMetaInfo, authPayload = authPayload)
        } else {
            observable
        }
    }

    /**
     * Returns an AuthResult only for a Success whose uid is positive; every other outcome throws
     * ExchangeSilentTokenException. Any Throwable from tracking or from the exchange is logged and
     * first turned into an Error result that carries the throwable and the localized description.
     */
    private fun VkSilentTokenExchanger.exchangeSilentTokenOrThrow(
        info: VkAuthMetaInfo,
        user: SilentAuthInfo,
        appContext: Context
    ): AuthResult {
        val result = try {
            // A missing source defaults to INTERNAL, which both picks the event type and is passed
            // to the exchanger.
            val authSource = info.authSource ?: SilentAuthSource.INTERNAL
            // REGISTRATION, FAST_LOGIN and SILENT_LOGIN have their own mapping. Every other
            // source, INTERNAL included, is reported as SILENT_TOKEN_PROVIDED_AUTHORIZATION, the
            // same as FAST_LOGIN.
            val eventType = when (authSource) {
                SilentAuthSource.REGISTRATION -> EventType.SILENT_TOKEN_PROVIDED_REGISTRATION
                SilentAuthSource.FAST_LOGIN -> EventType.SILENT_TOKEN_PROVIDED_AUTHORIZATION
                SilentAuthSource.SILENT_LOGIN -> EventType.FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION
                else -> EventType.SILENT_TOKEN_PROVIDED_AUTHORIZATION
            }

            // Tracking happens before the exchange, so the event is recorded even when the
            // exchange then fails.
            RegistrationFunnelsTracker.onExchangeSilentToken(silentToken = user.token, silentTokenUuid = user.uuid, eventType = eventType)

            exchangeSilentToken(
                user,
                info.modifiedUser,
                authSource
            )
        } catch (t: Throwable) {
            VKCLogger.e("Exception during silent-token exchange", t)
            VkSilentTokenExchanger.Result.Error(
                t,
                appContext.getString(R.string.vk_auth_silent_token_exchange_error_dialog_description),
                true
            )
        }
        return when (result) {
            is VkSilentTokenExchanger.Result.Success -> {
                // A Success with a non-positive uid is still rejected, with statsWasSent true. For
                // uid 0 the message reads "Wrong user id (0)!".
                if (result.uid > 0) {
                    AuthResult(result.accessToken, null, result.uid.toUserId())
                } else {
                    throw AuthException.ExchangeSilentTokenException(
                        statsWasSent = true,
                        title = R.string.vk_auth_silent_token_exchange_error_dialog_title,
                        message = "Wrong user id (${result.uid})!",
                        cause = null
                    )
                }
            }

            is VkSilentTokenExchanger.Result.Error -> {
                // statsWasSent copies the error's silentTokenWasUsed, and a null message falls
                // back to the localized description.
                throw AuthException.ExchangeSilentTokenException(
                    statsWasSent = result.silentTokenWasUsed,
                    title = R.string.vk_auth_silent_token_exchange_error_dialog_title,
                    message = result.message
                        ?: appContext.getString(R.string.vk_auth_silent_token_exchange_error_dialog_description),
                    cause = result.cause
                )
            }
        }
    }

    /**
     * Shared tail of the login paths. The silent-auth error handler sits upstream of flatMap, so a
     * result recovered through a silent-token exchange still gets every post-auth step.
     */
    private fun Observable<AuthResult>.afterAuthRoutine(
        appContext: Context,
        info: VkAuthMetaInfo,
        state: VkAuthState? = null,
        authPayload: AuthPayload? = null,
    ): Observable<AuthResult> {
        val usersStore = AuthLibBridge.usersStore
        val signUpModel = AuthLibBridge.signUpModel
        val trustedHashProvider = AuthLibBridge.trustedHashProvider
        val userIdChecker = AuthLibBridge.multiAccountUsersProvider
        // These values are read when the chain is built, not when it emits, so oldUserId is the
        // user signed in before this login.
        val oldUserId = superappAuth.getAuth().userId
        return handleNeedSilentAuthException(info)
            .flatMap { authResult ->
                val sourceAuthResult = authResult.copy(
                    authPayload = authPayload,
                    target = info.authTarget.copy(isMultiAccountSwitch = info.authSource == SilentAuthSource.FAST_LOGIN || info.authSource == SilentAuthSource.SILENT_LOGIN)
                )
                // The caller's payload and target replace those on the server result.
                // isMultiAccountSwitch is true only for the FAST_LOGIN and SILENT_LOGIN sources,
                // and SaveExchangeLoginDataAction receives this stamped result together with
                // oldUserId.
                signUpModel
                    .afterSuccessAuth(sourceAuthResult)
                    .doOnNext(SaveExchangeLoginDataAction(appContext, usersStore, userIdChecker, sourceAuthResult, info, oldUserId))
                    .map(ConstantAuthResultProvider(sourceAuthResult)).apply {
                        // apply runs this block when flatMap builds the inner chain, that is as
                        // soon as a result arrives, not when afterSuccessAuth emits.
                        RegistrationFunnel.onAccessTokenProvided()
                    }
            }
            .doOnNext(TrackLoginFunction)
            .doOnNext {
                val trustedHash = it.trustedHash
                // The trusted hash is only stored for logins that went through an auth state
                if (!trustedHash.isNullOrBlank() && state != null) {
                    // The hash is keyed by the result's uid; nothing is saved when no provider is
                    // configured.
                    trustedHashProvider?.save(it.uid, trustedHash)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only NeedSilentAuthException is recovered. Its token data and the caller's external OAuth
     * service build a SilentAuthInfo, which is exchanged without the post-auth routine, and the
     * result is mapped together with the original exception. All other errors are re-emitted
     * unchanged.
     */
    fun Observable<AuthResult>.handleNeedSilentAuthException(authMetaInfo: VkAuthMetaInfo): Observable<AuthResult> {
        return onErrorResumeNext {
            if (it is AuthException.NeedSilentAuthException) {
                val silentAuthInfo = SilentAuthInfoUtils.createSilentAuthInfo(
                    silentToken = it.silentToken,
                    silentTokenUuid = it.silentTokenUuid,
                    silentTokenTimeout = it.silentTokenTimeout,
                    externalOauthService = authMetaInfo.externalOauthService
                )
                authBySilentTokenWithoutCheck(
                    appContext = AuthLibBridge.appContext,
                    user = silentAuthInfo,
                    authMetaInfo = authMetaInfo,
                    makeAfterAuthRoutine = false
                ).map(NeedSilentAuthResultMapper(it))
            } else {
                Observable.error(it)
            }
        }
    }

    // Stores the main account and its additional profiles, then refreshes their exchange token info
    internal fun saveVkAuthExchangeLoginData(
        usersStore: UsersStore?,
        appContext: Context,
        data: VkAuthExchangeLoginData,
        authResult: AuthResult,
    ) {
        // Identity check against the INVALID instance: for it nothing is saved or refreshed.
        if (data !== VkAuthExchangeLoginData.INVALID) {
            val entries = ArrayList<UsersStore.UserEntry>()
            // Additional profiles are saved before the main one, and each gets false where the
            // main entry gets true. An unknown profile type code falls back to NORMAL.
            for (additionalData in data.additionalDataItems) {
                val entry = UsersStore.UserEntry(
                    additionalData.userId,
                    additionalData.name,
                    additionalData.avatar,
                    additionalData.exchangeToken,
                    false,
                    AccountProfileType.findByCode(additionalData.profileType.code) ?: AccountProfileType.NORMAL
                )
                usersStore?.save(appContext, entry)
                entries.add(entry)
            }
            // The main entry takes its uid from the auth result, not from the exchange data.
            val mainEntry = UsersStore.UserEntry(
                authResult.uid,
                data.name,
                data.avatar,
                data.exchangeToken,
                true,
                AccountProfileType.findByCode(data.profileType.code) ?: AccountProfileType.NORMAL
            )
            // entries ends with the main entry, after all additional profiles, and this list
            // drives the exchange token refresh.
            entries.add(mainEntry)
            // With no store, entries are built but nothing is saved and no token info is
            // requested.
            if (usersStore != null) {
                usersStore.save(appContext, mainEntry)
                updateExchangeTokenInfo(entries, usersStore, authResult.uid)
            }
        }
    }

    /**
     * Requests info for every entry's exchange token in one call. The returned subscription is not
     * kept, and errors are only logged through WebLogger.
     */
    private fun updateExchangeTokenInfo(entries: ArrayList<UsersStore.UserEntry>, store: UsersStore, authResultUid: UserId) {
        ExchangeTokenInfoHelper.getExchangeTokenInfo(entries.map { it.exchangeToken })
            .subscribe(UpdateExchangeTokenInfoAction(store, entries, authResultUid)) { WebLogger.e(it) }
    }

    /**
     * Works out the event type and the optional OAuth field item once at construction from the
     * auth source. trackUserChange then reports the change from prevUserId to currentUserId.
     */
    internal class AuthAnalyticsCompleted(
        private val authResult: AuthResult,
        info: VkAuthMetaInfo?
    ) : ComponentConsumer {

        /**
         * The analytics component is resolved at construction through the weak-reference DI
         * context.
         */
        private val analytics: MultiAccountAnalytics = weakRefDiContext.obtainComponent(MultiAccountComponent::class).analytics
        /**
         * A null source maps to AUTH_BY_UNKNOWN, the same as INTERNAL; BY_OAUTH and
         * ADDITIONAL_OAUTH share AUTH_BY_OAUTH.
         */
        private val eventType: EventType = when (info?.authSource) {
            SilentAuthSource.FAST_LOGIN -> EventType.AUTH_SILENT
            SilentAuthSource.SILENT_LOGIN -> EventType.AUTH_FAST_SILENT
            SilentAuthSource.BY_LOGIN -> EventType.AUTH_BY_LOGIN
            SilentAuthSource.BY_OAUTH, SilentAuthSource.ADDITIONAL_OAUTH -> EventType.AUTH_BY_OAUTH
            SilentAuthSource.REGISTRATION -> EventType.REGISTRATION
            SilentAuthSource.BUTTON -> EventType.AUTH_BY_BUTTON
            SilentAuthSource.INTERNAL -> EventType.AUTH_BY_UNKNOWN
            SilentAuthSource.BY_PHONE -> EventType.AUTH_BY_PHONE
            SilentAuthSource.BY_EMAIL -> EventType.AUTH_BY_EMAIL
            SilentAuthSource.BY_ECOSYSTEM_PUSH -> EventType.AUTH_BY_ECOSYSTEM_PUSH
            SilentAuthSource.BY_PASSKEY -> EventType.AUTH_BY_PASSKEY
            SilentAuthSource.ADDITIONAL_REGISTRATION -> EventType.REGISTRATION_ADD
            null -> EventType.AUTH_BY_UNKNOWN
        }

        /**
         * Only OAuth sources get a field item, which carries the external OAuth service in expStr;
         * all other sources get null.
         */
        private val fieldItems: ArrayList<RegistrationFieldItem>? =
            when (info?.authSource) {
                SilentAuthSource.BY_OAUTH, SilentAuthSource.ADDITIONAL_OAUTH -> arrayListOf(
                    RegistrationFieldItem(
                        name = RegistrationFieldItem.Name.OAUTH_SERVICE,
                        value = "",
                        cluster = "",
                        expStr = info.externalOauthService
                    )
                )
                else -> null
            }

        /**
         * The event types of the FAST_LOGIN and SILENT_LOGIN sources. Both tracking methods skip
         * the multi-account sends for them.
         */
        private val authEventTypes = listOf(
            EventType.AUTH_SILENT,
            EventType.AUTH_FAST_SILENT
        )

        fun trackUserChange(prevUserId: UserId, currentUserId: UserId) {
            // Both tracking calls are passed as the callback to initIfNeed, with WebLogger.e as
            // the error handler.
            analytics.multiAccountId.initIfNeed({
                trackAuthCompleted(currentUserId)
                trackMultiAccountSwitch(prevUserId, currentUserId)
            }, onError = WebLogger::e)
        }

        private fun trackAuthCompleted(userId: UserId) {
            // A multi-account switch from any other source goes to multi-account analytics with
            // only the first field item. Everything else goes to the registration funnel with the
            // user id, including a FAST_LOGIN switch, whose type is AUTH_SILENT.
            if (authResult.authTarget.isMultiAccountSwitch && eventType !in authEventTypes) {
                analytics.sendRegistration(
                    MultiAccountAnalytics.SendRegistrationData(
                        type = eventType,
                        fieldItem = fieldItems?.firstOrNull()
                    )
                )
            } else {
                RegistrationFunnel.onAuthFullyCompleted(eventType, fieldItems, userId.value)
            }
        }

        private fun trackMultiAccountSwitch(prevUserId: UserId, currentUserId: UserId) {
            // This branch runs when the switch is either Add or AddSettingsLogout; for any other
            // switch type no multi-account events are
            // sent.
            if ((authResult.authTarget.multiAccountSwitch is AuthTargetMultiAccountSwitch.Add || authResult.authTarget.multiAccountSwitch is AuthTargetMultiAccountSwitch.AddSettingsLogout) && eventType !in authEventTypes) {
                // True when whichever of the two switch types is present has isOnboarding set.
                val isOnboarding = (authResult.authTarget.multiAccountSwitch as? AuthTargetMultiAccountSwitch.Add)?.isOnboarding == true ||
                        (authResult.authTarget.multiAccountSwitch as? AuthTargetMultiAccountSwitch.AddSettingsLogout)?.isOnboarding == true
                // Onboarding adds a SOURCE field item with expStr "onboarding" to the
                // account-added event only.
                val fieldItemsMultiAccount = if (isOnboarding) {
                    RegistrationFieldItem(RegistrationFieldItem.Name.SOURCE, value = "", cluster = "", expStr = "onboarding")
                } else {
                    null
                }
                // Three events in order: account added for the new user, switch away from the
                // previous user, then switch to the new one.
                analytics.sendRegistration(
                    MultiAccountAnalytics.SendRegistrationData(
                        type = EventType.ACCOUNT_WAS_ADDED_TO_MULTIACC_WITH_AUTH,
                        userId = currentUserId,
                        fieldItem = fieldItemsMultiAccount
                    )
                )
                analytics.sendRegistration(
                    MultiAccountAnalytics.SendRegistrationData(
                        type = EventType.SWITCH_FROM_ACCOUNT,
                        userId = prevUserId
                    )
                )
                analytics.sendRegistration(
                    MultiAccountAnalytics.SendRegistrationData(
                        type = EventType.SWITCH_TO_ACCOUNT,
                        userId = currentUserId
                    )
                )
            }
        }
    }
}
