/*
 * Returns the same AuthResult given at construction for any exchange login data, and ignores the
 * data it receives.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData

internal class ConstantAuthResultProvider(
    private val authResult: AuthResult
) : Function1<VkAuthExchangeLoginData, AuthResult> {
    override fun invoke(data: VkAuthExchangeLoginData): AuthResult = authResult
}
