// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.core): called members only.
package com.vk.superapp.api.core

import android.content.Context
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.VKApiManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Executors for the kit's background work. */
class ExecutorProvider {
    val lowPriorityExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }
}

/** The API settings that SuperappKit.init hands over: app id, hosts and the request manager. */
object SuperappApiCore {
    private var manager: VKApiManager? = null

    lateinit var applicationContext: Context
        private set

    var apiAppId: Int = 0
        private set

    var apiAppSecret: String = ""
        private set

    var isUseCodeFlow: Boolean = false
        private set

    var oauthHost: String = "oauth.vk.com"
        private set

    /** The host of VK's static pages (about screens and the like). */
    var staticHost: String = "static.vk.com"
        private set

    /** True when the Play billing library is in the app, so purchases can go through it. */
    fun hasInAppBilling(): Boolean = try {
        Class.forName("com.android.billingclient.api.BillingClient")
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    val executorProvider = ExecutorProvider()

    /** The version of the kit that requests and stat events name. */
    val sakVersion: String = "1.0"

    lateinit var apiConfig: VKApiConfig
        private set

    /** Before init the credentials are only remembered, then handed to the manager. */
    private var pendingCredentials: List<VKApiCredentials> = emptyList()

    val apiManager: ApiManagerHolder = ApiManagerHolder()

    fun init(context: Context, config: VKApiConfig, appSecret: String, useCodeFlow: Boolean) {
        applicationContext = context.applicationContext
        apiConfig = config
        apiAppId = config.appId
        apiAppSecret = appSecret
        isUseCodeFlow = useCodeFlow
        manager = VKApiManager(config).also { it.setCredentials(pendingCredentials) }
    }

    /** The host the token requests go to; the stand-in uses the OAuth host. */
    val oauthTokenHost: String get() = oauthHost

    /** The id of this device, as the API config gives it. */
    val deviceId: String get() = apiConfig.deviceId.value

    /** Gives the anonymous token for requests made before sign-in; none until set. */
    var anonymousTokenProvider: AnonymousTokenProvider? = null

    /** Where banner ads are asked for: the ads path of the API host. */
    val adUrl: okhttp3.HttpUrl
        get() = okhttp3.HttpUrl.Builder().scheme("https").host(VKApiConfig.DEFAULT_API_DOMAIN).addPathSegment("ads").build()

    fun debugConfig(): DebugConfig = DebugConfig()

    /**
     * Debug settings; without a debug build the OAuth host is the normal one. Sign-in requests
     * take their timeout and retries from here.
     */
    class DebugConfig(val authTimeout: Long = 30_000L, val authRetryCount: Int = 3) {
        fun debugOAuthHost(): String = oauthHost
    }

    fun interface AnonymousTokenProvider {
        fun getToken(): String?
    }

    class ApiManagerHolder {
        /** The manager that SuperappKit.init built; commands run with it. */
        val manager: VKApiManager
            get() = checkNotNull(SuperappApiCore.manager) { "SuperappApiCore is not initialised" }

        val credentials: List<VKApiCredentials>
            get() = manager?.credentials ?: pendingCredentials

        fun setCredentials(credentials: Lazy<List<VKApiCredentials>>) = setCredentials(credentials.value)

        fun setCredentials(credentials: List<VKApiCredentials>) {
            pendingCredentials = credentials
            manager?.setCredentials(credentials)
        }

        /** The API config of the kit's manager. */
        val config: VKApiConfig
            get() = manager.config
    }
}
