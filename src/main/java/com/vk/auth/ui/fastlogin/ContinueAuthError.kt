/*
 * Error handler for the continue action: it logs the error, stops the continue button's progress
 * indicator, then lets the error display itself.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

internal class ContinueAuthError(
    private val presenter: VkFastLoginPresenter
) : (CommonApiError) -> Unit {
    override fun invoke(error: CommonApiError) {
        VKCLogger.e(error.error)
        presenter.view.showContinueButtonProgress(false)
        error.show()
    }
}
