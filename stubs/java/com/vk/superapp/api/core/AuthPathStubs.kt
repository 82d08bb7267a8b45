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

    private val debugConfig = DebugConfig()

    /** Timeouts and retries of the sign-in requests. */
    fun debugConfig(): DebugConfig = debugConfig

    class DebugConfig(val authTimeout: Long = 30_000L, val authRetryCount: Int = 3)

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
    }
}
