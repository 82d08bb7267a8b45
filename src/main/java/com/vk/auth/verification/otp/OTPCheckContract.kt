/*
 * Declares the OTP check screen's view and presenter contracts on top of the shared check
 * contract; the view's showError only forwards to the inherited default.
 */
package com.vk.auth.verification.otp

import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.CheckContract

internal interface OTPCheckContract : CheckContract {

    interface OTPCheckView : CheckContract.CheckView {

        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }
    }

    interface OTPCheckPresenter : CheckContract.CheckPresenter<OTPCheckView>
}
