// Stand-in for VK SDK classes not in the tree (package com.vk.auth.internal): called members only.
package com.vk.auth.internal

import android.app.Activity
import android.content.Context
import com.vk.auth.DefaultAuthModel
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.exchangetoken.ExchangeTokenRepository
import com.vk.auth.main.AuthUiManager
import com.vk.auth.main.LibverifyControllerProvider
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.validation.VkPhoneValidationManager
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionWriteOnlyRepository

/** The settings that the auth screens share, put together by VkClientAuthLib.init. */
class VkConnectCommonConfig private constructor(
    val appContext: Context,
    val clientInfo: VkClientUiInfo?,
    val signUpModel: DefaultAuthModel?,
    val uiManager: AuthUiManager?,
    val usersStore: UsersStore?,
    val exchangeTokenRepository: ExchangeTokenRepository?,
    val libverifyControllerProvider: LibverifyControllerProvider?,
    val authActivityClass: Class<out Activity>?,
    val silentTokenExchanger: Any?,
    val okAppKeyProvider: Any?,
    val oAuthManager: VkOAuthManager?,
    val extraValidationRouterFactory: Any?,
    val logsEnabled: Boolean,
    val credentialsManagerProvider: () -> VkCredentialsManager?,
    val sessionReadOnlyRepository: SessionReadOnlyRepository?,
    val sessionWriteOnlyRepository: SessionWriteOnlyRepository?,
    val sessionStatInteractor: SessionStatInteractor,
    val isPasskeyConfigured: Boolean,
) {
    class Builder(private val appContext: Context) {
        private var clientInfo: VkClientUiInfo? = null
        private var signUpModel: DefaultAuthModel? = null
        private var uiManager: AuthUiManager? = null
        private var usersStore: UsersStore? = null
        private var exchangeTokenRepository: ExchangeTokenRepository? = null
        private var libverifyControllerProvider: LibverifyControllerProvider? = null
        private var authActivityClass: Class<out Activity>? = null
        private var silentTokenExchanger: Any? = null
        private var okAppKeyProvider: Any? = null
        private var oAuthManager: VkOAuthManager? = null
        private var extraValidationRouterFactory: Any? = null
        private var logsEnabled = false
        private var credentialsManagerProvider: () -> VkCredentialsManager? = { null }
        private var sessionReadOnlyRepository: SessionReadOnlyRepository? = null
        private var sessionWriteOnlyRepository: SessionWriteOnlyRepository? = null
        private var sessionStatInteractor: SessionStatInteractor = SessionStatInteractor.STUB
        private var isPasskeyConfigured = false

        fun setClientInfo(info: VkClientUiInfo) = apply { clientInfo = info }
        fun setSignUpModel(model: DefaultAuthModel) = apply { signUpModel = model }
        fun setUiManager(manager: AuthUiManager) = apply { uiManager = manager }
        fun setUsersStore(store: UsersStore?) = apply { usersStore = store }
        fun setExchangeTokenRepository(repository: ExchangeTokenRepository) = apply { exchangeTokenRepository = repository }
        fun setLibverifyControllerProvider(provider: LibverifyControllerProvider?) = apply { libverifyControllerProvider = provider }
        fun setAuthActivityClass(cls: Class<out Activity>) = apply { authActivityClass = cls }
        fun setSilentTokenExchanger(exchanger: Any?) = apply { silentTokenExchanger = exchanger }
        fun setOkAppKeyProvider(provider: Any?) = apply { okAppKeyProvider = provider }
        fun setOAuthManager(manager: VkOAuthManager) = apply { oAuthManager = manager }
        fun setExtraValidationRouterFactory(factory: Any?) = apply { extraValidationRouterFactory = factory }
        fun setLogsEnabled(enabled: Boolean) = apply { logsEnabled = enabled }
        fun setCredentialsManagerProvider(provider: () -> VkCredentialsManager?) = apply { credentialsManagerProvider = provider }
        fun setSessionReadOnlyRepository(repository: SessionReadOnlyRepository) = apply { sessionReadOnlyRepository = repository }
        fun setSessionWriteOnlyRepository(repository: SessionWriteOnlyRepository) = apply { sessionWriteOnlyRepository = repository }
        fun setSessionStatInteractor(interactor: SessionStatInteractor) = apply { sessionStatInteractor = interactor }
        fun setPasskeyConfigured(configured: Boolean) = apply { isPasskeyConfigured = configured }

        fun build() = VkConnectCommonConfig(
            appContext, clientInfo, signUpModel, uiManager, usersStore, exchangeTokenRepository,
            libverifyControllerProvider, authActivityClass, silentTokenExchanger, okAppKeyProvider,
            oAuthManager, extraValidationRouterFactory, logsEnabled, credentialsManagerProvider,
            sessionReadOnlyRepository, sessionWriteOnlyRepository, sessionStatInteractor, isPasskeyConfigured,
        )
    }
}

/** Where the auth screens read the shared settings from. */
object AuthLibBridge {
    const val VK_CONNECT_PRIVACY_URL = "https://id.vk.com/privacy"
    const val VK_CONNECT_TERMS_URL = "https://id.vk.com/terms"

    private lateinit var config: VkConnectCommonConfig

    val phoneValidationManager = VkPhoneValidationManager()

    fun init(config: VkConnectCommonConfig) {
        this.config = config
    }

    @get:JvmName("appContext")
    val appContext: Context get() = config.appContext
    fun getAppContext(): Context = config.appContext
    val clientInfo: VkClientUiInfo? get() = config.clientInfo
    val signUpModel: DefaultAuthModel get() = checkNotNull(config.signUpModel)
    val uiManager: AuthUiManager? get() = config.uiManager
    val usersStore: UsersStore? get() = config.usersStore

    /** The accounts of the multi-account switcher; the stand-in keeps one account only. */
    val multiAccountUsersProvider: UsersStore? = null
    val exchangeTokenRepository: ExchangeTokenRepository? get() = config.exchangeTokenRepository
    val libverifyControllerProvider: LibverifyControllerProvider? get() = config.libverifyControllerProvider
    val authActivityClass: Class<out Activity>? get() = config.authActivityClass
    val oAuthManager: VkOAuthManager? get() = config.oAuthManager
    val isPasskeyConfigured: Boolean get() = config.isPasskeyConfigured
    val sessionStatInteractor: SessionStatInteractor
        get() = if (::config.isInitialized) config.sessionStatInteractor else SessionStatInteractor.STUB

    /** The debug router the login screen's logo opens; none unless the host sets one. */
    var debugRouter: com.vk.auth.AuthDebugRouter? = null

    /** No trusted hash is kept: the stand-in signs in without a password. */
    val trustedHashProvider: TrustedHashProvider? = null

    val authStatSender: com.vk.auth.main.AuthStatSender? = null

    fun getSilentTokenExchanger(): com.vk.auth.main.VkSilentTokenExchanger =
        config.silentTokenExchanger as? com.vk.auth.main.VkSilentTokenExchanger ?: com.vk.auth.main.VkSilentTokenExchanger.NONE

    private val urlProvider by lazy { com.vk.auth.oauth.vk.VkExternalAuthUrlProvider() }

    fun getExternalAuthUrlProvider(): com.vk.auth.oauth.vk.VkExternalAuthUrlProvider = urlProvider

    /** Builds the extra validation router for [activity] with the factory set in the config. */
    @Suppress("UNCHECKED_CAST")
    fun extraValidationRouterFactory(activity: Activity): com.vk.auth.validation.VkExtraValidationRouter {
        val factory = config.extraValidationRouterFactory as? (Activity) -> com.vk.auth.validation.VkExtraValidationRouter
        return checkNotNull(factory) { "No extra validation router factory is set" }.invoke(activity)
    }
}
