/*
 * Builds the OkHttp client that the VK API SDK uses once, at construction, and lets callers
 * reshape it later. The init block sets up an SSL key store and trust manager. It then adds to the
 * SDK's default client a user-agent interceptor, retries for too-many-requests responses, a host
 * fallback, an XOwnerInterceptor when xOwnerConfig is enabled, and a persistent cookie jar.
 * updateClient replaces the client with one rebuilt from the current one, so changes accumulate.
 */
package com.vk.auth.api

import android.content.Context
import android.content.pm.PackageManager
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.VKOkHttpProvider
import com.vk.api.sdk.okhttp.UserAgentInterceptor
import com.vk.api.sdk.utils.DefaultUserAgent
import com.vk.api.sdk.utils.tmr.TooManyRequestBackoffGlobal
import com.vk.auth.api.xowner.XOwnerConfig
import com.vk.auth.api.xowner.XOwnerInterceptor
import com.vk.core.util.Screen
import com.vk.sslpinning.api.DefaultSSLTrustManagerProvider
import com.vk.sslpinning.network.okhttp.security.SSLCertificateStore
import com.vk.sslpinning.network.okhttp.security.SSLKeyStore
import com.vk.sslpinning.network.okhttp.utils.addSslSocketFactory
import com.vk.superapp.api.cookiejar.PersistentCookieJar
import com.vk.superapp.api.interceptor.ActualVkHostFallbackInterceptor
import com.vk.superapp.api.interceptor.TooManyRequestInterceptor
import com.vk.superapp.core.utils.WebLogger
import okhttp3.OkHttpClient

internal class VkClientOkHttpProvider(
    context: Context,
    sslPinningEnabled: Boolean,
    xOwnerConfig: XOwnerConfig = XOwnerConfig.DISABLED,
    isNeedIgnoreHostFromDomain: () -> Boolean
) : VKOkHttpProvider() {
    private val trustManagerProvider = DefaultSSLTrustManagerProvider()
    /**
     * The field is assigned in init, which is why the declaration has no initializer. getClient
     * returns whatever updateClient last built.
     */
    private var client: OkHttpClient

    override fun getClient(): OkHttpClient {
        return client
    }

    override fun updateClient(f: BuilderUpdateFunction) {
        // Starting from client.newBuilder() keeps all earlier settings and interceptors. OkHttp
        // builders made this way share the old client's connection pool and dispatcher.
        client = f.update(client.newBuilder()).build()
    }

    companion object {
        private fun createUserAgent(context: Context): DefaultUserAgent {
            var appVersionName: String?
            var appVersionCode: Int?
            try {
                // A failed package lookup leaves both version fields null, and they become empty
                // strings in the agent.
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                appVersionName = packageInfo.versionName
                appVersionCode = packageInfo.versionCode
            } catch (tr: Exception) {
                appVersionName = null
                appVersionCode = null
            }
            val app = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // The value is turned into a string and then trimmed. With sak_version 1.2 and package
            // com.example.app this gives SAK_1.2(com.example.app).
            val sakVersionName = "SAK_${"${app.metaData.get("sak_version")}".trim()}(" + context.packageName + ")"
            val appVersionNameOrEmpty = appVersionName.orEmpty()
            return DefaultUserAgent(
                sakVersionName,
                appVersionNameOrEmpty,
                appVersionCode?.toString().orEmpty(),
                Screen.getPhysicalDisplaySize(context)
            )
        }
    }

    init {
        val store = SSLKeyStore(context, VKHost.isDefault())
        // Initialization failures are only logged, and the client is still built.
        store.addInitializationListener(object : SSLKeyStore.SSLKeyStoreInitializationListener {
            override fun onSSLKeyStoreInitializationFailed(e: Throwable) {
                WebLogger.e("${e.message}", e)
            }

            override fun onSSLKeyStoreInitializationComplete() {
                // empty
            }
        })
        // The trust manager is initialized even when pinning is off, but it is installed on the
        // client below only when pinning is on.
        trustManagerProvider.init(SSLCertificateStore(store, sslPinningEnabled), loadCustomCerts = true)
        // Application interceptors run in the order they are added. The user-agent interceptor
        // sees each call first, then the retry and host fallback ones, with the XOwnerInterceptor
        // last.
        val builder = DefaultProvider()
            .client
            .newBuilder()
            .apply {
                if (sslPinningEnabled) {
                    addSslSocketFactory(trustManagerProvider.provideManager())
                }
            }
            .addInterceptor(UserAgentInterceptor(createUserAgent(context)))
            .addInterceptor(TooManyRequestInterceptor(maxRetryCount = 4, maxRetryTime = 1000, backoff = TooManyRequestBackoffGlobal))
            .addInterceptor(ActualVkHostFallbackInterceptor(isNeedIgnoreHostFromDomain))
            .apply {
                if (xOwnerConfig.isEnabled) {
                    addInterceptor(XOwnerInterceptor(xOwnerConfig.apiMethods))
                }
            }
            .cookieJar(PersistentCookieJar(context))
        client = builder.build()
    }
}
