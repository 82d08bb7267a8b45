/*
 * Holds the process-wide state of the client authentication library. `init` stores a configuration
 * and wires the shared bridge, API credentials, Rx error handler, statistics and device and
 * network helpers, then queues background warm-ups. Almost every accessor reads through the stored
 * config, so `init` must run before any of them. The current token is restored from the API
 * config's key-value storage and passed through the sync manager, whose first result is used.
 * Logout and bad-token clearing reset the same places: the VK SDK token store, the account manager
 * entry, the API manager credentials and the cached profile; `updateAccessToken` rewrites the
 * first three.
 */
package com.vk.auth.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.cached
import com.vk.api.sdk.utils.log.DefaultApiLogger
import com.vk.api.sdk.utils.log.Logger
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerFactory
import com.vk.auth.accountmanager.VkAuthSyncManager
import com.vk.auth.api.handlers.VKAuthValidationHandler
import com.vk.auth.changepassword.VkChangePasswordProxyActivity
import com.vk.auth.changepassword.VkChangePasswordResult
import com.vk.auth.changepassword.changePasswordRxBus
import com.vk.auth.countries.CountriesHelper
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.credentials.VkGoogleCredentialsManager
import com.vk.auth.encryptedprefs.VkEncryptedKeyValueStorage
import com.vk.auth.exchangetoken.ExchangeTokenHelper
import com.vk.auth.exchangetoken.ExchangeTokenRepositoryImpl
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.internal.VkConnectCommonConfig
import com.vk.auth.oauth.OAuthSilentInfoProviderFactory
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.checkaccess.PasswordCheckBottomSheetFragment
import com.vk.auth.ui.checkaccess.PasswordCheckInitStructure
import com.vk.auth.ui.password.accesscheck.PasswordCheckFragment
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.VkMailUtils
import com.vk.auth.utils.VkPassportHelper
import com.vk.auth.verification.libverify.DefaultLogReceiver
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.core.extensions.addTo
import com.vk.core.extensions.setQp
import com.vk.core.extensions.startActivityWithNewTaskFlag
import com.vk.core.extensions.subscribeSuccess
import com.vk.core.preference.Preference
import com.vk.core.util.DeviceIdProvider
import com.vk.core.util.LangUtils
import com.vk.core.util.PackageInfoProvider
import com.vk.core.utils.newtork.NetworkManager
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isUserId
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.stat.Stat
import com.vk.stat.sak.SakEventFilter
import com.vk.stat.sak.SakEventGenerator
import com.vk.stat.utils.CompositeEventFilter
import com.vk.stat.utils.CompositeEventGenerator
import com.vk.stat.utils.EventGenerator
import com.vk.stat.utils.Platform
import com.vk.stat.utils.VkEventGenerator
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.sessionmanagment.api.domain.SessionManagementApi
import com.vk.superapp.sessionmanagment.impl.SessionManagementImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import org.json.JSONException
import ru.mail.libverify.api.VerificationFactory

object VkClientAuthLib {
    /**
     * Lazy, so the default handler is built only when `init` finds no global Rx handler and the
     * config supplies none.
     */
    private val defaultRxErrorHandler: Lazy<Consumer<Throwable>> =
        lazy { DefaultRxErrorHandler() }
    /**
     * Built on the first read of `accessToken`. It reads `authModel` through the config, so it
     * must not be touched before `init`. It is handed `logout`, `isLoggedIn` and
     * `updateAccessToken` so it can clear or refresh this object's session.
     */
    private val authSyncManager: Lazy<VkAuthSyncManager> = lazy {
        VkAuthSyncManagerImpl(
            accountManagerRepository = authModel.accountManagerRepository,
            clearAuth = this::logout,
            isLoggedIn = this::isLoggedIn,
            updateAccessToken = this::updateAccessToken
        )
    }

    /**
     * Volatile so that a config written by `init` is visible to getters running on executor
     * threads, such as the tasks queued at the end of `init`. Reading it before `init` throws,
     * because it is lateinit.
     */
    @Volatile
    private lateinit var config: VkClientAuthLibConfig

    /**
     * Each getter reads the config on every call instead of caching, so all of them follow
     * whichever config the latest `init` stored.
     */
    internal val authUiManager: VkClientAuthUiManager get() = config.authUiManager
    internal val authModel: VkClientAuthModel get() = config.authModel
    internal val clientStorage: VkClientStorage get() = config.clientStorage
    internal val appContext: Context get() = config.appContext
    internal val externalServiceAuthMethod get() = config.externalServiceAuthMethod
    internal val fastLoginUsersModifier get() = config.fastLoginUsersModifier
    internal val statInstantSend get() = config.statInstantSend
    internal val oauthManager: VkOAuthManager get() = config.oauthManager
    internal val libverifyControllerProvider: LibverifyControllerProvider? get() = config.libverifyControllerProvider
    internal val vkSilentAuthInfoProvider: CachedSilentAuthInfoProvider get() = config.silentAuthInfoProvider
    internal val superappTokenManager: VkSuperappTokenManager get() = config.superappTokenManager
    internal val legalInfo: VkClientLegalInfo get() = config.clientLegalInfo
    /**
     * Falls back to the SDK's default static domain when the config gives no host.
     */
    internal val vkUiHost: String get() = config.vkUiHost ?: VKApiConfig.DEFAULT_STATIC_DOMAIN
    internal val sslPinningEnabled get() = config.enableSslPinning

    internal val apiConfig: VKApiConfig get() = config.apiConfig
    val profileInfo: ProfileShortInfo? get() = clientStorage.profileInfo
    /**
     * Never null: a missing token yields `UserId.DEFAULT`, so logged-out callers still get a
     * value.
     */
    val userId: UserId get() = accessToken?.userId ?: UserId.DEFAULT

    /**
     * Counts the entries returned by the wrapped `original` provider rather than the cached one.
     * As annotated, it can throw `JSONException`.
     */
    val usersCountFromAuthProviders: Int
        @Throws(JSONException::class)
        get() = vkSilentAuthInfoProvider.original.getSilentAuthInfos().size

    /**
     * Recomputed on every read: the token is restored from storage and then passed through the
     * sync manager. Frequent reads repeat both steps.
     */
    val accessToken: VKAccessToken?
        get() {
            // Builds at most one entry from the locally stored token. When nothing is stored it
            // passes an empty list, and the result depends only on what the sync manager returns.
            val authData = VKAccessToken.restore(apiConfig.keyValueStorage)?.let { localToken ->
                val userId = localToken.userId
                val accessToken = localToken.accessToken
                val secret = localToken.secret
                // Display name prefers the cached profile's full name, otherwise the numeric id as
                // text. For example, user 123 with no cached profile becomes "123".
                val fullname = profileInfo?.fullName ?: localToken.userId.value.toString()
                val expiresInSec = localToken.expiresInSec
                val createdMs = localToken.createdMs
                // Null when no trusted-hash provider is registered on the bridge.
                val trustedHash = AuthLibBridge.trustedHashProvider?.get()
                listOf(
                    VkAuthSyncManager.AuthDataInternal(
                        userId,
                        accessToken,
                        secret,
                        fullname,
                        expiresInSec,
                        createdMs,
                        trustedHash,
                        0,
                    )
                )
            } ?: emptyList()
            // Takes the first synced entry. Null when the sync returns nothing, which makes
            // `isLoggedIn` false.
            return authSyncManager.value
                .syncAndGetActualAuth(
                    authData,
                    SuperappApiCore.executorProvider.lowPriorityExecutor
                )
                .firstOrNull()
        }

    val passportUrl: String get() = VkPassportHelper.getPassportUrl(vkUiHost)

    internal val isNeedCookiesForService: Boolean get() = config.isNeedCookiesForService

    internal val signUpScreensOrder: List<SignUpRouter.DataScreen>
        get() = config.signUpScreensOrder

    /**
     * Инициализировать VK Connect
     */
    fun init(config: VkClientAuthLibConfig) {
        // Stored first because every later step reads `appContext`, `apiConfig`, `authModel` and
        // the rest through the config getters.
        VkClientAuthLib.config = config
        // A single empty credential (blank token, no secret, zero expiry and creation time,
        // default user id). It is the same value that logout and `clearBadAccessToken` install.
        val defaultCreds = lazy {
            listOf(
                VKApiCredentials("", null, 0, 0L, UserId.DEFAULT)
            )
        }
        // The read and write repositories and the stat interactor handed to the bridge all come
        // from this one instance, so they share its state.
        val sessionManagementApi: SessionManagementApi =
            SessionManagementImpl().provideEmpty(config.appContext)
        // Configures the shared bridge once per `init`. The exchange-token repository gets its own
        // account manager repository built from the config. The credentials manager is passed as a
        // lambda, so a Google credentials manager is created only when the bridge asks and only if
        // the config enables it.
        AuthLibBridge.init(
            VkConnectCommonConfig.Builder(config.appContext)
                .setClientInfo(config.authUiManager.uiInfo)
                .setSignUpModel(config.authModel)
                .setUiManager(config.authUiManager)
                .setUsersStore(config.usersStore)
                .setExchangeTokenRepository(
                    ExchangeTokenRepositoryImpl(
                        appContext = appContext,
                        accountManagerRepository = AccountManagerFactory().repository(
                            config.toAccountManagerConfig()
                        )
                    )
                )
                .setLibverifyControllerProvider(config.libverifyControllerProvider)
                .setAuthActivityClass(VkClientAuthActivity::class.java)
                .setSilentTokenExchanger(config.silentTokenExchanger)
                .setOkAppKeyProvider(config.okAppKeyProvider)
                .setOAuthManager(config.oauthManager)
                .setExtraValidationRouterFactory(
                    ExtraValidationRouterFactoryProvider.extraValidationRouterFactoryProvider
                )
                .setLogsEnabled(config.enableLogs)
                .setCredentialsManagerProvider { getCredentialsManagerProvider(config) }
                .setSessionReadOnlyRepository(sessionManagementApi.readOnlyRepository)
                .setSessionWriteOnlyRepository(sessionManagementApi.writeOnlyRepository)
                .setSessionStatInteractor(sessionManagementApi.statInteractor)
                .setPasskeyConfigured(config.isPasskeyConfigured)
                .build()
        )

        // Points the VK SDK at the same `apiConfig` that the token getters and the silent-auth
        // provider read.
        VK.setConfig(
            apiConfig
        )

        // Installs the empty credential before any stored token is read. Token reads happen later
        // on a background executor.
        SuperappApiCore.apiManager.setCredentials(defaultCreds)

        // Installs a handler only when none is set, so a handler the application already
        // registered is kept. The config's handler wins over the default one.
        if (RxJavaPlugins.getErrorHandler() == null) {
            // `RxJavaPlugins.setErrorHandler` throws `IllegalStateException` when RxJava plugins
            // are locked down. `runCatching` keeps that from aborting `init`.
            runCatching {
                RxJavaPlugins.setErrorHandler(VkClientAuthLib.config.rxErrorHandler ?: defaultRxErrorHandler.value)
            }
        }

        // Local copy of the config-backed context, reused by the statistics and funnel set-up
        // below.
        val appContext = appContext

        // init RegistrationFunnelTracker
        RegistrationFunnelsTracker.init(appContext, null)

        // init Stat
        val platforms: List<Platform>
        // Assigned exactly once in each branch below, which is why both are declared without
        // initial values.
        val eventGenerator: EventGenerator
        // Public builds report only to the SAK platform with a SAK generator. Other builds report
        // to SAK and to the config's own platform, each with its own generator.
        VkClientAuthLib.config.statEventConfig.let { statEventConfig ->
            if (SuperappBrowserCore.isPublic()) {
                platforms = listOf(Platform("SAK"))
                eventGenerator = SakEventGenerator()
            } else {
                platforms = listOf(
                    Platform("SAK"),
                    Platform(statEventConfig.eventPlatform)
                )
                // Maps each platform to its generator. The loop below looks up generators by
                // platform, in list order.
                val statEventGeneratorMap = mutableMapOf<Platform, EventGenerator>(
                    Platform("SAK") to SakEventGenerator(),
                ).apply {
                    if (!SuperappBrowserCore.isPublic()) {
                        put(
                            Platform(statEventConfig.eventPlatform),
                            VkEventGenerator(statEventConfig.eventPlatform)
                        )
                    }
                }
                // With two platforms, a `CompositeEventGenerator` wraps both generators in list
                // order. Any platform missing from the map falls back to a `SakEventGenerator`.
                eventGenerator = if (platforms.size == 1) {
                    statEventGeneratorMap[platforms.first()] ?: SakEventGenerator()
                } else {
                    CompositeEventGenerator(
                        *platforms.map { statEventGeneratorMap[it] ?: SakEventGenerator() }
                            .toTypedArray()
                    )
                }
            }
            // The user id is read from `accessToken` at each call, so events carry whoever is
            // logged in when they are built, or `UserId.DEFAULT`.
            Stat
                .Settings(
                    eventGenerator = eventGenerator,
                    platforms = platforms,
                    userIdProvider = { accessToken?.userId ?: UserId.DEFAULT },
                    eventSender = statEventConfig.eventSender,
                    sessionIdProvider = { "" },
                )
                .apply {
                    // When the config asks for instant sending, events are sent immediately.
                    if (statInstantSend) {
                        sendImmediate()
                    }
                }
                .also { settings ->
                    Stat.initialize(
                        context = appContext,
                        settings = settings,
                        onInitCallback = { }
                    )
                }
            // The filter is set after `Stat.initialize`. Public builds keep only the SAK filter;
            // others combine the config's filter with the SAK filter.
            Stat.setEventFilter(
                if (SuperappBrowserCore.isPublic()) {
                    SakEventFilter()
                } else {
                    CompositeEventFilter(statEventConfig.eventFilter, SakEventFilter())
                }
            )
        }

        // Libverify debug mode and log receiving are switched on only when libverify is used and
        // logging is enabled; all other combinations leave both untouched.
        authModel.libverifyInfo.run {
            if (useLibverify && loggingEnabled) {
                VerificationFactory.enableDebugMode()
                VerificationFactory.setLogReceiver(DefaultLogReceiver())
            }
        }

        // Device id is backed by `DeviceIdPrefs` over the app context. The default API config
        // below reads it lazily through `DeviceIdProvider`.
        DeviceIdProvider.init(DeviceIdPrefs(config.appContext))
        CountriesHelper.addDebugCountry(config.addDebugCountry)
        NetworkManager.init(config.appContext)
        // Copies app id and API version from the same `apiConfig` given to `VK.setConfig`.
        vkSilentAuthInfoProvider.appId = apiConfig.appId
        vkSilentAuthInfoProvider.apiVersion = apiConfig.version

        // A new callback instance is created and registered on each `init` call.
        addAuthCallback(VkClientAuthCallbackImpl())

        // Runs on the computation executor: the encrypted storage is warmed, then the stored
        // token, if any, goes to `checkUserId`.
        processStoredAccessTokenAsync(::checkUserId)
        if (config.isVkMailApp) {
            VkMailUtils.initVkUiHandlers()
        }
        // Both tasks are submitted to the computation executor, so `init` returns without waiting
        // for them.
        warmUpExchangeTokenAsync()
        loadProfileAsync()
    }

    fun addAuthCallback(callback: VkClientAuthCallback): Boolean =
        AuthLib.addAuthCallback(callback)

    fun removeAuthCallback(callback: VkClientAuthCallback): Boolean =
        AuthLib.removeAuthCallback(callback)

    /**
     * Casts every callback registered with `AuthLib`. Any registered callback that is not a
     * `VkClientAuthCallback` makes the cast throw `ClassCastException`.
     */
    internal fun forEachClientCallback(action: (VkClientAuthCallback) -> Unit) {
        AuthLib.forEachCallback {
            action(it as VkClientAuthCallback)
        }
    }

    /**
     * Returns `true` if Access Token exists and is valid
     *
     * Returns `false` otherwise
     */
    fun isLoggedIn(): Boolean = accessToken?.isValid == true

    /**
     * A blank package name returns false without querying providers. Otherwise the silent-auth
     * infos are fetched on the computation scheduler and mapped by `PackageLoggedInMapper`. The
     * whole chain fails with `TimeoutException` when it exceeds `timeoutMillis`; for example, 3000
     * bounds both the provider query and the overall Single.
     */
    fun checkLoggedInPackageAsync(
        packageName: String,
        timeoutMillis: Long
    ): Single<Boolean> {
        return if (packageName.isBlank()) {
            Single.just(false)
        } else {
            Single.fromCallable { vkSilentAuthInfoProvider.original.getSilentAuthInfos(timeoutMillis) }
                .subscribeOn(SuperappBrowserCore.computationScheduler)
                .map {
                    PackageLoggedInMapper(packageName).invoke(it)
                }
                .timeout(timeoutMillis, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Adds a `lang` query parameter with the app language only when `withLang` is true. The terms
     * URL below follows the same rule.
     */
    fun getVkConnectPrivacyUrl(withLang: Boolean = false): Uri {
        val uri = Uri.parse(AuthLibBridge.VK_CONNECT_PRIVACY_URL)
        return if (withLang) uri.setQp("lang", LangUtils.getAppLanguage()) else uri
    }

    fun getVkConnectTermsUrl(withLang: Boolean = false): Uri {
        val uri = Uri.parse(AuthLibBridge.VK_CONNECT_TERMS_URL)
        return if (withLang) uri.setQp("lang", LangUtils.getAppLanguage()) else uri
    }

    /**
     * Does nothing when no libverify controller provider is configured.
     */
    fun clearLibverifyData() {
        libverifyControllerProvider?.clearLibverifyData(appContext)
    }

    /**
     * When not logged in, `NotAuthorized` is reported synchronously and no activity starts.
     * Otherwise the proxy activity receives the current user id and the outcome arrives through
     * the change-password bus.
     */
    fun changePassword(
        context: FragmentActivity,
        onSuccess: () -> Unit,
        onError: (VkChangePasswordResult.Error) -> Unit
    ) {
        if (!isLoggedIn()) {
            onError(VkChangePasswordResult.Error.NotAuthorized)
        } else {
            context.startActivity(
                Intent(context, VkChangePasswordProxyActivity::class.java)
                    .putExtra(
                        "service_vk_id",
                        userId.value
                    )
            )
            // Declared before assignment so the lambda can dispose its own subscription on the
            // first result. Only one result reaches the callbacks.
            var subscription: Disposable? = null
            subscription = changePasswordRxBus.events.subscribeSuccess { result ->
                subscription?.dispose()
                // Any result that is not an `Error` counts as success.
                if (result is VkChangePasswordResult.Error) {
                    onError(result)
                } else {
                    onSuccess()
                }
            }
        }
    }

    fun openCheckAccessScreen(
        initStruct: PasswordCheckInitStructure,
        fm: FragmentManager
    ) {
        // Both variants are shown with the same tag; only the flag decides between the full-screen
        // and bottom-sheet versions.
        if (initStruct.isFullscreenFlow) {
            PasswordCheckFragment.getInstance(initStruct).show(fm, "CheckPassword")
        } else {
            PasswordCheckBottomSheetFragment.getInstance(initStruct).show(fm, "CheckPassword")
        }
    }

    /**
     * `JvmOverloads` gives Java callers an overload without a token. With a null token the
     * passport screen gets no token from here. `FLAG_ACTIVITY_SINGLE_TOP` reuses the browser
     * activity when it is already on top.
     */
    @JvmOverloads
    fun openPassport(
        context: Context,
        accessToken: String? = null
    ) {
        VKCLogger.d("open passport")
        context.startActivityWithNewTaskFlag(
            VkBrowserActivity.createIntent(
                context,
                VkAuthBrowserFragment::class.java,
                VkAuthBrowserFragment.createArgsForPassport(accessToken, null, false),
            )
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }

    /**
     *  Вызов User info
     */
    fun updateUserInfo(callback: VKApiCallback<in ProfileShortInfo>?) {
        // The callback may be null; both handlers receive it as-is. The subscription is not kept,
        // so it cannot be cancelled from here.
        authModel.loadUserInfo().subscribe(
            UserInfoSuccessCallback(callback),
            UserInfoErrorCallback(callback)
        )
    }

    /**
     * Очищает сохранённый access token, данные аккаунта и профиль пользователя.
     * Если access token не пустой и причина выхода это допускает, сначала вызывает authModel.logout()
     * Возвращает true, если был запущен authModel.logout()
     *
     * @param listener слушатель начала и завершения выхода
     */
    @JvmOverloads
    fun logout(
        listener: LogoutListener? = null,
        reason: LogoutReason = LogoutReason.USER,
    ): Boolean {
        // Returns true when a server logout was started and local cleanup is deferred, and false
        // when cleanup ran synchronously. For example, with a valid token and reason USER it
        // returns true and clears later. With reason AT_EXPIRED it clears now and returns false.
        VKCLogger.d("logout with reason=$reason")
        listener?.onLogoutStarted()
        // Captured before anything is cleared, so the user id is still known when the account
        // manager entry is removed.
        val localToken = accessToken
        // A missing token counts as blank, as does a token whose string is blank.
        val accessTokenIsBlank = localToken?.accessToken
            ?.let { it.isBlank() }
            ?: true
        // The server call is skipped for expired, deactivated or banned users. Cleanup is attached
        // with `doOnTerminate`, so it runs after success or error, but only once the call
        // terminates.
        return if (!accessTokenIsBlank && reason != LogoutReason.AT_EXPIRED
            && reason != LogoutReason.USER_DEACTIVATED && reason != LogoutReason.USER_BANNED
        ) {
            authModel.logout()
                .doOnTerminate { finishLogout(listener, reason, localToken) }
                .subscribe(
                    LogoutSuccessHandler(),
                    LogoutErrorHandler()
                )
            true
        } else {
            // Same steps as `finishLogout`, run synchronously on the caller's thread.
            val userId = localToken?.userId ?: UserId.DEFAULT
            VK.clearAccessToken(appContext)
            authModel.accountManagerRepository?.clearAccount(userId)
            // Failures while resetting credentials or the profile are swallowed, so the libverify
            // and listener steps still run.
            runCatching {
                SuperappApiCore.apiManager.setCredentials(
                    listOf(
                        VKApiCredentials("", null, 0, 0L, UserId.DEFAULT)
                    )
                )
                clientStorage.saveProfileInfo(null)
            }
            // A controller is created only to pass on the logout. It requires libverify in use and
            // a configured provider.
            val libverifyController =
                if (authModel.libverifyInfo.useLibverify && libverifyControllerProvider != null) {
                    libverifyControllerProvider?.createLibverifyController(
                        appContext,
                        authModel.libverifyInfo.authService
                    )
                } else {
                    null
                }
            libverifyController?.onLogout()
            listener?.onLogoutCompleted()
            // The logout reason reaches `LogoutRunnable` on the UI thread after the listener has
            // been told cleanup is done.
            ThreadUtils.runUiThread(runnableBlock = LogoutRunnable(reason))
            false
        }
    }

    /**
     * The OAuth manager gets the first chance. Client callbacks are notified only when it reports
     * the service as unhandled.
     */
    fun onLoginServiceClicked(service: VkOAuthService, args: Bundle? = null) {
        if (!oauthManager.handleOAuthLogin(service, appContext, args)) {
            forEachClientCallback(ServiceClickCallback(service))
        }
    }

    /**
     * Requires a valid session. Otherwise every callback gets `onLoginNeeded` and no OAuth flow
     * starts.
     */
    fun startAdditionalOauthAuth(service: VkOAuthService) {
        if (!isLoggedIn()) {
            VKCLogger.d("User is not logged in")
            AuthLib.forEachCallback { it.onLoginNeeded() }
        } else if (!oauthManager.handleAdditionalOAuthAuthLogin(service, appContext, null)) {
            forEachClientCallback(AdditionalOauthCallback(service))
        }
    }

    /**
     * Обновить access token
     *
     * В случае если локально хранимый access token либо профиль пользователя не загружены,
     * никак себя не проявит
     */
    fun updateAccessToken(
        accessToken: String,
        secret: String? = null,
        expiresInSec: Int = 0,
        createdMs: Long = System.currentTimeMillis(),
    ) {
        // Nothing changes unless both a stored token and a cached profile exist. The user id
        // always comes from the stored token; only token material is replaced.
        val localAccessToken = VkClientAuthLib.accessToken
        val localProfile = profileInfo
        if (localAccessToken != null && localProfile != null) {
            // Order: API manager credentials first, then the SDK token store. The account manager
            // entry is updated later on the low-priority executor, so it can briefly lag behind
            // the other two.
            SuperappApiCore.apiManager.setCredentials(
                listOf(
                    VKApiCredentials(
                        accessToken,
                        secret,
                        expiresInSec,
                        createdMs,
                        localAccessToken.userId,
                    )
                )
            )
            VK.saveAccessToken(
                localAccessToken.userId,
                accessToken,
                secret,
                expiresInSec,
                createdMs,
            )
            SuperappApiCore.executorProvider.lowPriorityExecutor.execute {
                updateAccountManagerData(
                    localAccessToken,
                    localProfile,
                    accessToken,
                    secret,
                    expiresInSec,
                    createdMs,
                )
            }
        }
    }

    /**
     * Передаёт в регистрационную воронку количество провайдеров авторизации
     */
    internal fun updateProvidersAmount() {
        // Reports only the number of services the provider returns to the registration funnel.
        val providersList = vkSilentAuthInfoProvider.servicesProvider.getSilentAuthServices(false)
        RegistrationFunnelsTracker.onAuthProvidersReceived(providersList.size)
    }

    /**
     * Refreshes the main provider with a 5-second limit and each extra provider with a 2-second
     * limit, all sharing one callback. Services the factory cannot resolve are dropped. With null
     * services only the main provider runs. Disposing the returned composite cancels every
     * refresh.
     */
    fun checkSilentUsersExist(
        externalServices: Collection<VkOAuthService>? = null,
        callback: ((Boolean) -> Unit)? = null
    ): Disposable {
        VKCLogger.d("checkSilentUserExist, ${externalServices?.toString() ?: "[]"}")
        val overrideProviders = externalServices
            ?.mapNotNull {
                OAuthSilentInfoProviderFactory.get(it, appContext)
            }
        val actualCallback = SilentUsersActualCallback(overrideProviders, callback)
        val disposable = CompositeDisposable()
        vkSilentAuthInfoProvider.updateCache(
            TimeUnit.SECONDS.toMillis(5L),
            SuperappBrowserCore.computationExecutor,
            actualCallback
        ).addTo(disposable)
        overrideProviders?.forEach { provider ->
            provider.updateCache(
                TimeUnit.SECONDS.toMillis(2.toLong()),
                SuperappBrowserCore.computationExecutor,
                actualCallback,
            ).addTo(disposable)
        }
        return disposable
    }

    /**
     * Clears the main provider's cache always, and the caches of the given services' providers
     * when any resolve.
     */
    fun clearSilentUsersProviderCache(externalServices: Collection<VkOAuthService>? = null) {
        vkSilentAuthInfoProvider.clearCache()
        externalServices
            ?.mapNotNull {
                OAuthSilentInfoProviderFactory.get(it, appContext)
            }
            ?.forEach {
                it.clearCache()
            }
    }

    /**
     * Lets the OAuth manager handle login with the chosen silent-auth account; its boolean is
     * returned unchanged.
     */
    internal fun handleSilentOAuthLogin(silentAuthInfo: SilentAuthInfo): Boolean {
        VKCLogger.d("handleSilentOAuthLogin")
        return oauthManager.handleSilentOAuthLogin(appContext, silentAuthInfo)
    }

    /**
     * Save new access token
     */
    @Deprecated("Use VkSilentTokenExchanger since 1.14 instead")
    fun saveAccessToken(
        userId: UserId,
        accessToken: String,
        secret: String?
    ) {
        // Expiry and creation time are both stored as 0. User info is then reloaded with no
        // callback.
        SuperappApiCore.apiManager.setCredentials(
            listOf(
                VKApiCredentials(accessToken, secret, 0, 0L, userId)
            )
        )
        VK.saveAccessToken(userId, accessToken, secret, 0, 0L)
        updateUserInfo(null)
    }

    private fun updateUserId(userId: UserId) {
        val token = accessToken
        val profile = profileInfo
        if (token != null && profile != null) {
            VK.saveAccessToken(
                userId,
                token.accessToken,
                token.secret,
                token.expiresInSec,
                token.createdMs,
            )
            SuperappApiCore.executorProvider.lowPriorityExecutor.execute {
                updateAccountFromProfile(profile, token, userId)
            }
        }
    }

    /**
     * Runs at most once per preference flag. The first call clears token, account, credentials and
     * profile, sets the flag and returns true; later calls return false and change nothing.
     * Clearing uses the config's context, so `init` must have run.
     */
    fun clearBadAccessToken(context: Context): Boolean {
        Preference.initIfNeeded(context)
        Preference.setAppVersion(PackageInfoProvider.getAppVersionCode(context))
        val key = Preference.getBoolean("__VK_SUPERAPP_KIT__", "badAccessTokenRemoved", false)
        if (!key) {
            val localUserId = userId
            VK.clearAccessToken(appContext)
            authModel.accountManagerRepository?.clearAccount(localUserId)
            runCatching {
                SuperappApiCore.apiManager.setCredentials(
                    listOf(
                        VKApiCredentials("", null, 0, 0L, UserId.DEFAULT)
                    )
                )
                clientStorage.saveProfileInfo(null)
            }
            setBadAccessTokenRemoved(context)
        }
        return !key
    }

    /**
     * Also callable on its own to mark clearing as done without clearing anything.
     */
    fun setBadAccessTokenRemoved(context: Context) {
        Preference.initIfNeeded(context)
        Preference.setAppVersion(PackageInfoProvider.getAppVersionCode(context))
        Preference.set(
            "__VK_SUPERAPP_KIT__",
            "badAccessTokenRemoved",
            true
        )
    }

    /**
     * `notifyUserAboutSkip` is passed on as `showToastIfSkip`. All arguments go unchanged to the
     * bridge's phone validation manager.
     */
    @JvmOverloads
    fun verifyUserPhone(
        activity: FragmentActivity,
        isAuth: Boolean,
        notifyUser: Boolean,
        notifyUserAboutSkip: Boolean = false,
        appId: Long? = null,
    ): Disposable = AuthLibBridge.phoneValidationManager.verifyUserPhone(
        activity,
        isAuth,
        notifyUser,
        showToastIfSkip = notifyUserAboutSkip,
        appId = appId,
    )

    fun setFlowSource(flowSource: String?) {
        RegistrationStatParamsFactory.setFlowSource(flowSource)
    }

    /**
     * Returns null when the config disables the credentials manager, so the bridge gets no
     * provider result.
     */
    private fun getCredentialsManagerProvider(config: VkClientAuthLibConfig): VkCredentialsManager? =
        if (config.credentialsManagerEnabled) VkGoogleCredentialsManager(config.appContext) else null

    private fun warmUpExchangeTokenAsync() {
        SuperappBrowserCore.computationExecutor.execute(this::warmUpExchangeTokenRepository)
    }

    /**
     * Nothing happens when the bridge has no exchange-token repository.
     */
    private fun warmUpExchangeTokenRepository() {
        AuthLibBridge.exchangeTokenRepository?.warmUp()
    }

    private fun loadProfileAsync() {
        SuperappBrowserCore.computationExecutor.execute(this::loadProfileIfNeeded)
    }

    /**
     * Loads only when no profile is cached and the session is valid. Errors are not handled here.
     */
    private fun loadProfileIfNeeded() {
        if (profileInfo == null && isLoggedIn()) {
            authModel.loadUserInfo().subscribeSuccess(UserInfoLoadedCallback())
        }
    }

    /**
     * Storage warm-up runs before the token read on the same task, so `accessToken` is read from
     * warmed storage. Only a `VkEncryptedKeyValueStorage` is warmed; any other storage type skips
     * straight to the read.
     */
    private fun processStoredAccessTokenAsync(accessTokenProcessor: (VKAccessToken) -> Unit) {
        SuperappBrowserCore.computationExecutor.execute {
            val warmUpEncryptedStorage = {
                (apiConfig.keyValueStorage as? VkEncryptedKeyValueStorage)?.warmUp()
            }
            val accessTokenAfterWarmUp = {
                accessToken?.let(accessTokenProcessor)
            }
            warmUpEncryptedStorage()
            accessTokenAfterWarmUp()
        }
    }

    /**
     * Skips empty tokens and tokens whose id already passes `isUserId`. Otherwise it requests
     * short user info with an empty id list and observes the result on the computation scheduler.
     */
    private fun checkUserId(accessToken: VKAccessToken) {
        if (accessToken.accessToken.isEmpty() || accessToken.userId.isUserId()) return
        superappApi.users.sendGetUsersShortInfo(emptyList())
            .observeOn(SuperappBrowserCore.computationScheduler)
            .subscribe(UsersShortInfoSuccess(), UsersShortInfoError())
    }

    /**
     * Writes the stored user id, the profile name (empty when absent), the new token material and
     * the exchange token looked up for that user into the account manager. Nothing is written when
     * the model has no account manager repository.
     */
    private fun updateAccountManagerData(
        token: VKAccessToken,
        profile: ProfileShortInfo,
        accessToken: String,
        secret: String?,
        expiresInSec: Int,
        createdMs: Long,
    ) {
        val exchangeTokenHelper = ExchangeTokenHelper(
            authModel.accountManagerRepository,
            AuthLibBridge.exchangeTokenRepository
        )
        authModel.accountManagerRepository?.updateData(
            AccountManagerData(
                token.userId,
                profile.fullName ?: "",
                accessToken,
                secret,
                expiresInSec,
                null,
                createdMs,
                0,
                exchangeTokenHelper.getExchangeTokenById(token.userId),
            )
        )
    }

    private fun updateAccountFromProfile(
        profile: ProfileShortInfo,
        token: VKAccessToken,
        userId: UserId,
    ) {
        val exchangeTokenHelper = ExchangeTokenHelper(
            authModel.accountManagerRepository,
            AuthLibBridge.exchangeTokenRepository
        )
        authModel.accountManagerRepository?.updateData(
            AccountManagerData(
                userId,
                profile.fullName ?: "",
                token.accessToken,
                token.secret,
                token.expiresInSec,
                null,
                token.createdMs,
                0,
                exchangeTokenHelper.getExchangeTokenById(userId),
            )
        )
    }

    /**
     * Uses the application context for the config and the storage. The device language is read
     * once here, so `langProvider` keeps returning that value. API logging is off, and the
     * encrypted storage is wrapped with `cached()`.
     */
    fun createDefaultVkApiConfig(context: Context): VKApiConfig {
        val applicationContext = context.applicationContext
        val deviceLang = AuthUtils.getDeviceLang()
        return VKApiConfig(
            context = applicationContext,
            appId = VK.getAppId(applicationContext),
            validationHandler = VkAuthValidationHandlerDecorator(
                VKAuthValidationHandler(applicationContext),
            ),
            deviceId = lazy { DeviceIdProvider.getDeviceId(context) },
            version = "5.215",
            logger = DefaultApiLogger(
                lazy { Logger.LogLevel.NONE },
                "VKSdkApi"
            ),
            langProvider = { deviceLang },
            keyValueStorage = VkEncryptedKeyValueStorage(applicationContext).cached(),
            customApiEndpoint = { VKApiConfig.DEFAULT_API_DOMAIN },
            externalDeviceId = lazy { DeviceIdProvider.getDeviceId(context) },
        )
    }

    /**
     * Runs from `doOnTerminate` on whichever thread ends the logout call. The UI part is posted
     * through `runUiThread`. The steps match the synchronous branch of `logout`.
     */
    private fun finishLogout(
        listener: LogoutListener?,
        reason: LogoutReason,
        localToken: VKAccessToken?,
    ) {
        val userId = localToken?.userId ?: UserId.DEFAULT
        VK.clearAccessToken(appContext)
        authModel.accountManagerRepository?.clearAccount(userId)
        runCatching {
            SuperappApiCore.apiManager.setCredentials(
                listOf(
                    VKApiCredentials("", null, 0, 0L, UserId.DEFAULT)
                )
            )
            clientStorage.saveProfileInfo(null)
        }
        val libverifyController =
            if (authModel.libverifyInfo.useLibverify && libverifyControllerProvider != null) {
                libverifyControllerProvider?.createLibverifyController(
                    appContext,
                    authModel.libverifyInfo.authService
                )
            } else {
                null
            }
        libverifyController?.onLogout()
        listener?.onLogoutCompleted()
        ThreadUtils.runUiThread(runnableBlock = LogoutRunnable(reason))
    }

    /**
     * Only logs the server response; cleanup is handled by `finishLogout`.
     */
    private class LogoutSuccessHandler : Consumer<Any> {
        override fun accept(t: Any) {
            VKCLogger.d("logout onSuccess: $t")
        }
    }

    /**
     * Only logs the error; cleanup still runs through `doOnTerminate`.
     */
    private class LogoutErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            VKCLogger.d("logout onError: $t")
        }
    }

    /**
     * `onLogoutStarted` has an empty default, so implementers must supply only
     * `onLogoutCompleted`. `logout` calls each of them once, and the completion call may come
     * later on another thread.
     */
    interface LogoutListener {
        fun onLogoutStarted() {}

        fun onLogoutCompleted()
    }
}
