/*
 * Picks the presenter and the verification provider for a VkOAuthService, and builds the support
 * link from the current VK host. Both functions accept only ESIA, TINKOFF and SBER. Any other
 * service throws IllegalStateException.
 */
package com.vk.superapp.verification.account

import com.vk.api.sdk.VKHost
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VerificationProvider
import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.verification.account.esia.VkVerificationByEsiaAccountPresenter
import com.vk.superapp.verification.account.provider.VerificationProviderFactory
import com.vk.superapp.verification.account.sber.VkVerificationBySberAccountPresenter
import com.vk.superapp.verification.account.tinkoff.VkVerificationByTinkoffAccountPresenter

internal object DI {

    /**
     * This is a getter, so the host is read again on every access and is not cached.
     */
    val SUPPORT_LINK: String
        get() = "https://${VKHost.getHost()}/faq20573"

    fun createPresenter(
        service: VkOAuthService,
        isVkIdFlow: Boolean
    ): VkVerificationAccountContract.Presenter =
        when (service) {
            // Only the ESIA presenter gets isVkIdFlow. The other two services ignore it.
            VkOAuthService.ESIA -> VkVerificationByEsiaAccountPresenter(isVkIdFlow)
            VkOAuthService.TINKOFF -> VkVerificationByTinkoffAccountPresenter()
            VkOAuthService.SBER -> VkVerificationBySberAccountPresenter()
            else -> throw IllegalStateException()
        }

    fun createVerificationProvider(service: VkOAuthService): VerificationProvider =
        when (service) {
            VkOAuthService.ESIA,
            VkOAuthService.TINKOFF,
            VkOAuthService.SBER -> VerificationProviderFactory(AuthLibBridge.appContext).create(service)
            else -> throw IllegalStateException()
        }
}
