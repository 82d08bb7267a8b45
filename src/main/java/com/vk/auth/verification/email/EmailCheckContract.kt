/*
 * Ties the generic check contract to email, and the presenter is typed to this view. The view's
 * showError only delegates to the inherited default.
 */
package com.vk.auth.verification.email

import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.CheckContract

interface EmailCheckContract : CheckContract {

    interface EmailCheckView : CheckContract.CheckView {
        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }
    }

    interface EmailCheckPresenter : CheckContract.CheckPresenter<EmailCheckView>
}
