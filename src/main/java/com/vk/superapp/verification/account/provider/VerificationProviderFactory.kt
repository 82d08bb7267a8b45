/*
 * Creates the verification provider for an OAuth service by looking up its class name in
 * OAuthLibsInfo.VERIFICATION_CLASS_NAME and instantiating that class by reflection with the stored
 * context.
 */
package com.vk.superapp.verification.account.provider

import android.content.Context
import com.vk.auth.oauth.OAuthLibsInfo
import com.vk.auth.oauth.VerificationProvider
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.provider.OAuthProviderFactory

class VerificationProviderFactory(context: Context) : OAuthProviderFactory {

    private val appContext = context

    override fun create(service: VkOAuthService): VerificationProvider {
        // A service with no entry in the map fails here with IllegalStateException.
        val className =
            OAuthLibsInfo.VERIFICATION_CLASS_NAME[service] ?: throw IllegalStateException("Unsupported verification service: $service.")
        return instantiateProvider(service, className)
    }

    private fun instantiateProvider(service: VkOAuthService, className: String): VerificationProvider {
        return try {
            val clazz = Class.forName(className)
            // The class needs a public constructor taking one Context. Only a missing class
            // becomes IllegalStateException; other reflection or cast errors propagate.
            clazz.getConstructor(Context::class.java).newInstance(appContext) as VerificationProvider
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("Could not find dependencies for $service oauth service.")
        }
    }
}
