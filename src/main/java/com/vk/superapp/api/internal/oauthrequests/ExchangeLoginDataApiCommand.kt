/*
 * Base for commands returning VkAuthExchangeLoginData; it adds one helper that turns a failed call
 * into the exception to throw.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.core.api.models.BanInfo

internal abstract class ExchangeLoginDataApiCommand : ApiCommand<VkAuthExchangeLoginData>() {

    /**
     * Always throws. A VKApiExecutionException whose ban info parses to a non-blank access token
     * becomes BannedUserException. The exception itself is checked first, then its direct cause,
     * and otherwise t is rethrown unchanged.
     */
    fun tryToThrowBanException(t: Throwable): VkAuthExchangeLoginData {
        throw if (t is VKApiExecutionException) {
            t.userBanInfo?.let { json ->
                BanInfo.parse(json)?.takeIf { !it.accessToken.isNullOrBlank() }?.let {
                    AuthException.BannedUserException(it)
                }
            }
        } else {
            null
        }
            ?: t.cause?.let { cause ->
                if (cause is VKApiExecutionException) {
                    cause.userBanInfo?.let { json ->
                        BanInfo.parse(json)?.takeIf { !it.accessToken.isNullOrBlank() }?.let {
                            AuthException.BannedUserException(it)
                        }
                    }
                } else {
                    null
                }
            }
            ?: t
    }
}
