package com.vk.auth.oauth.provider

import com.vk.auth.oauth.OAuthProvider
import com.vk.auth.oauth.VkOAuthService

/**
 * Creates instance of [OAuthProvider] by [VkOAuthService].
 */
interface OAuthProviderFactory {

    /**
     * Creates new instance of [OAuthProvider] by [service] type
     */
    fun create(service: VkOAuthService): OAuthProvider
}
