// Stand-in for VK's SDK (not served): the ESIA (Gosuslugi) verification presenter.
package com.vk.superapp.verification.account.esia

import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.verification.account.VkVerificationByOAuthAccountPresenter

/** Verifies the account through ESIA (Gosuslugi). */
class VkVerificationByEsiaAccountPresenter(isVkIdFlow: Boolean) :
    VkVerificationByOAuthAccountPresenter(VkOAuthService.ESIA, VkVerificationEsiaStatesFactory(), isVkIdFlow)
