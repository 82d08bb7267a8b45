/*
 * Fixed set of nine services that ReflectionBasedOAuthProviderFactory accepts; any other
 * VkOAuthService is rejected before class lookup.
 */
@file:JvmName("ReflectionBasedOAuthProviderFactoryKt")

package com.vk.auth.oauth.provider

import com.vk.auth.oauth.VkOAuthService

internal val supportedServices = setOf(
    VkOAuthService.ESIA,
    VkOAuthService.GOOGLE,
    VkOAuthService.SBER,
    VkOAuthService.YANDEX,
    VkOAuthService.TINKOFF,
    VkOAuthService.MAILRU,
    VkOAuthService.OK,
    VkOAuthService.VK,
    VkOAuthService.PASSKEY
)
