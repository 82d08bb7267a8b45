// Stand-in for VK's SDK (not served): the Sber ID verification presenter.
package com.vk.superapp.verification.account.sber

import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.verification.account.VkVerificationByOAuthAccountPresenter

/** Verifies the account through Sber ID. */
class VkVerificationBySberAccountPresenter :
    VkVerificationByOAuthAccountPresenter(VkOAuthService.SBER, VkVerificationSberStatesFactory())
