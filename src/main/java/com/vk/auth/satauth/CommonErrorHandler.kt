/*
 * Serves as the handler for a CommonApiError: the error's show block turns its inner error into a
 * detailed error that the delegate's view displays.
 */
package com.vk.auth.satauth

import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.main.VkClientAuthLib

// Shows the detailed error and reports the failure to the callback
internal class CommonErrorHandler(
    private val callback: VkSatAuthenticatorDelegate.AuthCallbackAdapter,
    private val delegate: VkSatAuthenticatorDelegate
) : (CommonApiError) -> Unit {

    override fun invoke(commonError: CommonApiError) {
        val error = commonError.error
        commonError.show {
            val detailedError = VkAuthErrorsUtils.getDetailedError(VkClientAuthLib.appContext, error)
            delegate.view.showError(detailedError)
        }
        // Called after show returns, so onError is reported whether or not the block ran.
        callback.onError()
    }
}
