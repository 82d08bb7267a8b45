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

    val executorProvider = ExecutorProvider()

    /** The version of the kit that requests and stat events name. */
    val sakVersion: String = "1.0"

    lateinit var apiConfig: VKApiConfig
        private set

    val apiManager: ApiManagerHolder = ApiManagerHolder()

    fun init(context: Context, config: VKApiConfig, appSecret: String, useCodeFlow: Boolean) {
        applicationContext = context.applicationContext
        apiConfig = config
        apiAppId = config.appId
        apiAppSecret = appSecret
        isUseCodeFlow = useCodeFlow
    }

    /** The request manager; its config is the one init hands over, credentials may come before. */
    class ApiManagerHolder : VKApiManager({ apiConfig }) {
        fun setCredentials(credentials: Lazy<List<VKApiCredentials>>) = setCredentials(credentials.value)
    }
}
