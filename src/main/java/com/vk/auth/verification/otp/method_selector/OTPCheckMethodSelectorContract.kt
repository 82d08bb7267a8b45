/*
 * Narrows the generic method-selector check contract to OTP: the view and presenter interfaces add
 * no members of their own and only re-declare showError and getAuthScreen, each forwarding
 * straight to the inherited default.
 */
package com.vk.auth.verification.otp.method_selector

import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.otp.method_selector.base.CheckMethodSelectorContract

interface OTPCheckMethodSelectorContract :
    CheckMethodSelectorContract {
    interface OTPCheckView :
        CheckMethodSelectorContract.CheckView {
        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }
    }

    interface OTPCheckPresenter :
        CheckMethodSelectorContract.CheckPresenter<OTPCheckView> {
        override fun getAuthScreen(): AuthStatSender.Screen = super.getAuthScreen()
    }
}
