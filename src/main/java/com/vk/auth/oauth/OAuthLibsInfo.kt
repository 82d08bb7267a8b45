/*
 * Detects which optional OAuth provider libraries are present at runtime by trying to load mapped
 * class names through reflection. Each map links a VkOAuthService to a class name: one for
 * sign-in, one for the verification flow, and one for a custom view provider. A service without an
 * entry in the map being checked counts as unsupported.
 */
package com.vk.auth.oauth

internal object OAuthLibsInfo {

    val SERVICE_CLASS_NAMES = mapOf(
        VkOAuthService.MAILRU to "com.vk.oauth.mail.VkMailOAuthProvider",
        VkOAuthService.OK to "com.vk.oauth.ok.VkOkOAuthProvider",
        VkOAuthService.ESIA to "com.vk.oauth.esia.VkEsiaOAuthProvider",
        VkOAuthService.FAKE_VK to "com.vk.auth.self.ui.VkFullscreenSelfLoginView",
        VkOAuthService.SBER to "com.vk.oauth.sber.VkSberOAuthProvider",
        VkOAuthService.YANDEX to "com.vk.oauth.yandex.VkYandexOAuthProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.VkTinkoffOAuthProvider",
        VkOAuthService.GOOGLE to "com.vk.oauth.google.VkGoogleOAuthProvider",
        VkOAuthService.VK to "com.vk.auth.oauth.vk.VkExternalOAuthProvider",
        VkOAuthService.PASSKEY to "com.vk.auth.oauth.passkey.VkPasskeyOAuthProvider"
    )

    val VERIFICATION_CLASS_NAME = mapOf(
        VkOAuthService.ESIA to "com.vk.oauth.esia.VkEsiaOAuthProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.verification.VkTinkoffVerificationProvider",
        VkOAuthService.SBER to "com.vk.oauth.sber.verification.VkSberVerificationProvider"
    )

    val CUSTOM_OAUTH_VIEW_PROVIDER_CLASS_NAME = mapOf(
        VkOAuthService.SBER to "com.vk.oauth.sber.oauth.SberViewProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.oauth.TinkoffViewProvider"
    )

    /**
     * Keeps only the services whose class loads, because runCatching turns any Throwable from
     * Class.forName into absence. The result keeps the map's insertion order.
     */
    fun getOAuthDependencies(): List<VkOAuthService> {
        return SERVICE_CLASS_NAMES.filter {
            runCatching { Class.forName(it.value) }.isSuccess
        }.keys.toList()
    }

    /**
     * Returns false both when the service has no entry and when its class cannot be loaded.
     */
    fun isDependencyAdded(service: VkOAuthService): Boolean {
        return SERVICE_CLASS_NAMES[service]?.let {
            runCatching { Class.forName(it) }.isSuccess
        } ?: false
    }

    /**
     * ESIA's entry names the same class as its sign-in provider, so it passes whenever ESIA
     * sign-in is available.
     */
    fun verificationFlowSupport(service: VkOAuthService): Boolean {
        return VERIFICATION_CLASS_NAME[service]?.let {
            runCatching {
                Class.forName(it)
            }.isSuccess
        } ?: false
    }
}
