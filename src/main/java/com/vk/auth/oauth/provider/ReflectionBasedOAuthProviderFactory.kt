/*
 * Turns a VkOAuthService into an OAuthProvider by finding its class name, loading that class at
 * runtime and calling its Context constructor with the stored context.
 */
package com.vk.auth.oauth.provider

import android.content.Context
import com.vk.auth.oauth.OAuthLibsInfo
import com.vk.auth.oauth.OAuthProvider
import com.vk.auth.oauth.VkOAuthService

/**
 * Creates instance of [OAuthProvider] using reflection.
 */
class ReflectionBasedOAuthProviderFactory(
    private val context: Context
) : OAuthProviderFactory {

    override fun create(service: VkOAuthService): OAuthProvider {
        if (service !in supportedServices) error("Unsupported oauth service: $service.")

        val className = OAuthLibsInfo.SERVICE_CLASS_NAMES[service]
            ?: error("Class name for $service service is not found.")
        try {
            val providerClass = Class.forName(className)
            val constructor = providerClass.getConstructor(Context::class.java)
            return constructor.newInstance(context) as OAuthProvider
        } catch (e: ClassNotFoundException) {
            error("Dependency is not found for VkOAuthService.$service")
        }
    }
}
