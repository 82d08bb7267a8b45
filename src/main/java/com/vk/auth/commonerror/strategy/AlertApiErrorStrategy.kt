/*
 * Shows an error as an alert through the common view delegate and reports ALERT as the view used.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.uierrors.UiErrorData

class AlertApiErrorStrategy(
    error: ApiRawError,
    private val defaultTitle: String,
    private val defaultMessage: String
) : CommonApiErrorStrategy(error) {

    override fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType {
        // VK errors use their own message and OAuth errors their description, while any other
        // error falls back to defaultMessage. The title is always defaultTitle, and the input
        // delegate is ignored.
        val data = when (error) {
            is VkRawError -> UiErrorData.Alert(error.errorMessage, defaultTitle, error)
            is OauthRawError -> UiErrorData.Alert(error.errorDescription, defaultTitle, error)
            else -> UiErrorData.Alert(defaultMessage, defaultTitle, error)
        }
        commonViewDelegate.showAlertError(data)
        return ApiErrorViewType.ALERT
    }
}
