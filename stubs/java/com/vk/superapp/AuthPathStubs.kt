// Stand-in for VK SDK classes not in the tree (package com.vk.superapp): called members only.
package com.vk.superapp

import android.app.Application
import android.content.Context
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientAuthModel
import com.vk.auth.main.VkClientAuthUiManager
import com.vk.auth.main.VkClientLegalInfo
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.oauth.VkOAuthManager
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.superapp.api.contract.SuperappApiStandIn
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.SuperappConfig

/** What the kit needs from the host app, gathered by Builder. */
class SuperappKitConfig private constructor(
    val application: Application,
    val clientSecret: String,
    val uiInfo: VkClientUiInfo,
    val legalInfo: VkClientLegalInfo,
    val appInfo: SuperappConfig.AppInfo,
    val useCodeFlow: Boolean,
) {
    class Builder(private val application: Application) {
        private var clientSecret: String? = null
        private var uiInfo: VkClientUiInfo? = null
        private var legalInfo: VkClientLegalInfo? = null
        private var appInfo: SuperappConfig.AppInfo? = null
        private var useCodeFlow = false

        fun setAuthModelData(clientSecret: String) = apply { this.clientSecret = clientSecret }

        fun setAuthUiManagerData(uiInfo: VkClientUiInfo) = apply { this.uiInfo = uiInfo }

        fun setLegalInfoLinks(serviceUserAgreement: String, servicePrivacyPolicy: String) = apply {
            legalInfo = VkClientLegalInfo(serviceUserAgreement, servicePrivacyPolicy)
        }

        fun setApplicationInfo(appInfo: SuperappConfig.AppInfo) = apply { this.appInfo = appInfo }

        fun setUseCodeFlow(useCodeFlow: Boolean) = apply { this.useCodeFlow = useCodeFlow }

        fun build(): SuperappKitConfig = SuperappKitConfig(
            application,
            checkNotNull(clientSecret) { "setAuthModelData was not called" },
            checkNotNull(uiInfo) { "setAuthUiManagerData was not called" },
            checkNotNull(legalInfo) { "setLegalInfoLinks was not called" },
            checkNotNull(appInfo) { "setApplicationInfo was not called" },
            useCodeFlow,
        )
    }
}

/** Starts the kit: API settings first, then the auth library. */
object SuperappKit {
    @Volatile
    private var config: SuperappKitConfig? = null

    fun isInitialized(): Boolean = config != null

    fun init(config: SuperappKitConfig) {
        if (this.config != null) return
        this.config = config
        val context = config.application
        val apiConfig = VkClientAuthLib.createDefaultVkApiConfig(context)
        SuperappApiCore.init(context, apiConfig, config.clientSecret, config.useCodeFlow)
        // The API installed here fails every call with VkApiNotServedException and sends nothing.
        // The SDK's own kit instead installs an API that sends real requests to VK, so anything
        // that goes through superappApi after init gets errors here where the SDK would get
        // answers.
        superappApi = SuperappApiStandIn()
        VkClientAuthLib.init(
            VkClientAuthLibConfig(
                appContext = context,
                authModel = VkClientAuthModel(
                    context,
                    VkClientAuthLibConfig.AuthModelData(clientSecret = config.clientSecret),
                ),
                authUiManager = VkClientAuthUiManager(config.uiInfo, false),
                clientLegalInfo = config.legalInfo,
                apiConfig = apiConfig,
                oauthManager = VkOAuthManager(context),
                silentAuthInfoProvider = CachedSilentAuthInfoProvider(context),
            )
        )
    }
}
